/*
 * Plain data classes that mirror the nested layout of a JSON proxy configuration, with one nested
 * static class for each object in that layout, down to single user entries. The classes hold no
 * logic. When Gson reads or writes them with its default naming, each field name, or its
 * SerializedName value, becomes the JSON key, and accessor names play no part. Object and list
 * fields stay null until set. Int and boolean fields start at 0 or false, and Gson still writes
 * those values.
 */
package com.solvenor.v2core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree: one instance stands for the whole JSON document. A section left null is
 * dropped from the output under Gson's default settings, which do not serialize nulls.
 */
public class ConfigBean {

    private DnsBean dns;
    /**
     * Becomes a JSON array, and list order is kept, so an entry's index here is its position in
     * that array.
     */
    private List<InboundsBean> inbounds;
    private LogBean log;
    private List<OutboundsBean> outbounds;
    private PolicyBean policy;
    private RoutingBean routing;
    private StatsBean stats;

    public DnsBean getDns() {
        return this.dns;
    }

    public List<InboundsBean> getInbounds() {
        return this.inbounds;
    }

    public LogBean getLog() {
        return this.log;
    }

    public List<OutboundsBean> getOutbounds() {
        return this.outbounds;
    }

    public PolicyBean getPolicy() {
        return this.policy;
    }

    public RoutingBean getRouting() {
        return this.routing;
    }

    public StatsBean getStats() {
        return this.stats;
    }

    public void setDns(DnsBean dns) {
        this.dns = dns;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so adding to that list later also
     * changes this config; the other list setters in this file work the same way.
     */
    public void setInbounds(List<InboundsBean> inbounds) {
        this.inbounds = inbounds;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    public void setOutbounds(List<OutboundsBean> outbounds) {
        this.outbounds = outbounds;
    }

    public void setPolicy(PolicyBean policy) {
        this.policy = policy;
    }

    public void setRouting(RoutingBean routing) {
        this.routing = routing;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }


    /**
     * The server entries are plain strings written as they are; nothing here parses or checks
     * them.
     */
    public static class DnsBean {
        private List<String> servers;

        public List<String> getServers() {
            return this.servers;
        }

        public void setServers(List<String> servers) {
            this.servers = servers;
        }
    }


    /**
     * loglevel is a free string and is not checked against any fixed set of values.
     */
    public static class LogBean {
        private String loglevel;

        public String getLoglevel() {
            return this.loglevel;
        }

        public void setLoglevel(String loglevel) {
            this.loglevel = loglevel;
        }
    }


    /**
     * Groups per-level limits and system-wide statistics switches, and levels is keyed by a user
     * level number.
     */
    public static class PolicyBean {
        private LevelsBean levels;
        private SystemBean system;

        public LevelsBean getLevels() {
            return this.levels;
        }

        public SystemBean getSystem() {
            return this.system;
        }

        public void setLevels(LevelsBean levels) {
            this.levels = levels;
        }

        public void setSystem(SystemBean system) {
            this.system = system;
        }


        /**
         * Gson reads and writes this class through its fields, not its accessors, so the field
         * name level8 never appears in JSON. The SerializedName annotation maps it to the key "8",
         * which a Java identifier cannot be.
         */
        public static class LevelsBean {
            // Policy for user level "8"
            @SerializedName("8")
            private Level8Bean level8;

            /**
             * Returns null when the parsed JSON had no "8" key under levels.
             */
            public Level8Bean getLevel8() {
                return this.level8;
            }

            public void setLevel8(Level8Bean level8) {
                this.level8 = level8;
            }


            /**
             * All four settings are ints, so each defaults to 0 and is written as 0 when never
             * set. An unset value therefore cannot be told apart from an explicit 0 in the JSON.
             */
            public static class Level8Bean {
                private int connIdle;
                private int downlinkOnly;
                private int handshake;
                private int uplinkOnly;

                public int getConnIdle() {
                    return this.connIdle;
                }

                public int getDownlinkOnly() {
                    return this.downlinkOnly;
                }

                public int getHandshake() {
                    return this.handshake;
                }

                public int getUplinkOnly() {
                    return this.uplinkOnly;
                }

                public void setConnIdle(int connIdle) {
                    this.connIdle = connIdle;
                }

                public void setDownlinkOnly(int downlinkOnly) {
                    this.downlinkOnly = downlinkOnly;
                }

                public void setHandshake(int handshake) {
                    this.handshake = handshake;
                }

                public void setUplinkOnly(int uplinkOnly) {
                    this.uplinkOnly = uplinkOnly;
                }
            }
        }


        /**
         * Both switches are primitive booleans, so they are always written: false unless a setter
         * turned them on.
         */
        public static class SystemBean {
            private boolean statsInboundDownlink;
            private boolean statsInboundUplink;

            public boolean isStatsInboundDownlink() {
                return this.statsInboundDownlink;
            }

            public boolean isStatsInboundUplink() {
                return this.statsInboundUplink;
            }

            public void setStatsInboundDownlink(boolean statsInboundDownlink) {
                this.statsInboundDownlink = statsInboundDownlink;
            }

            public void setStatsInboundUplink(boolean statsInboundUplink) {
                this.statsInboundUplink = statsInboundUplink;
            }
        }
    }


    /**
     * domainStrategy and strategy are plain strings passed through unchecked. The rules list keeps
     * its order in the JSON array.
     */
    public static class RoutingBean {
        private String domainStrategy;
        private List<RulesBean> rules;
        private String strategy;

        public String getDomainStrategy() {
            return this.domainStrategy;
        }

        public List<RulesBean> getRules() {
            return this.rules;
        }

        public String getStrategy() {
            return this.strategy;
        }

        public void setDomainStrategy(String domainStrategy) {
            this.domainStrategy = domainStrategy;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }


        /**
         * One routing rule. Every field is a string or a list of strings, copied to JSON as it is.
         */
        public static class RulesBean {
            private List<String> ip;
            private String network;
            private String outboundTag;
            private String type;

            /**
             * The accessor is named getIP, but Gson works from the field, so the JSON key is "ip",
             * not "IP".
             */
            public List getIP() {
                return this.ip;
            }

            public String getNetwork() {
                return this.network;
            }

            public String getOutboundTag() {
                return this.outboundTag;
            }

            public String getType() {
                return this.type;
            }

            public void setIP(List ip) {
                this.ip = ip;
            }

            public void setNetwork(String network) {
                this.network = network;
            }

            public void setOutboundTag(String outboundTag) {
                this.outboundTag = outboundTag;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }


    /**
     * One outbound entry. Its settings and streamSettings use the SettingsBean and
     * StreamSettingsBean classes declared inside this class.
     */
    public static class OutboundsBean {
        private MuxBean mux;
        private String protocol;
        private SettingsBean settings;
        private StreamSettingsBean streamSettings;
        /**
         * A plain string name; nothing in this class checks that it is unique across the outbounds
         * list.
         */
        private String tag;

        public MuxBean getMux() {
            return mux;
        }

        public String getProtocol() {
            return this.protocol;
        }

        public SettingsBean getSettings() {
            return this.settings;
        }

        public StreamSettingsBean getStreamSettings() {
            return this.streamSettings;
        }

        public String getTag() {
            return this.tag;
        }

        /**
         * Unlike the other setters here, this one returns this, so a call can be chained, e.g.
         * outbound.setMux(new MuxBean().setEnabled(false)).
         */
        public OutboundsBean setMux(MuxBean mux) {
            this.mux = mux;
            return this;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setSettings(SettingsBean settings) {
            this.settings = settings;
        }

        public void setStreamSettings(StreamSettingsBean streamSettings) {
            this.streamSettings = streamSettings;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        public static class MuxBean {
            private boolean enabled;

            public boolean isEnabled() {
                return this.enabled;
            }

            /**
             * Returns the same instance, so a MuxBean can be built and passed to setMux in one
             * expression.
             */
            public MuxBean setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }
        }


        /**
         * Outbound settings. The servers and vnext lists sit side by side, and whichever one is
         * never set stays null and, by default, is left out of the JSON. Not to be confused with
         * InboundsBean.SettingsBean, which has the same simple name.
         */
        public static class SettingsBean {
            private String domainStrategy;
            private List<ServersBean> servers;
            private List<VnextBean> vnext;

            public String getDomainStrategy() {
                return this.domainStrategy;
            }

            public List<ServersBean> getServers() {
                return this.servers;
            }

            public List<VnextBean> getVnext() {
                return this.vnext;
            }

            public void setDomainStrategy(String domainStrategy) {
                this.domainStrategy = domainStrategy;
            }

            public void setServers(List<ServersBean> servers) {
                this.servers = servers;
            }

            public void setVnext(List<VnextBean> vnext) {
                this.vnext = vnext;
            }


            /**
             * An entry of the servers list. It has its own UsersBean, holding user and pass
             * strings, separate from VnextBean.UsersBean.
             */
            public static class ServersBean {
                private String address;
                private int level;
                private String method;
                /**
                 * A primitive boolean, so it is written as false even when never set.
                 */
                private boolean ota;
                private String password;
                private int port;
                private List<UsersBean> users;

                public String getAddress() {
                    return this.address;
                }

                public int getLevel() {
                    return this.level;
                }

                public String getMethod() {
                    return this.method;
                }

                public String getPassword() {
                    return this.password;
                }

                public int getPort() {
                    return this.port;
                }

                public List<UsersBean> getUsers() {
                    return this.users;
                }

                public boolean isOta() {
                    return this.ota;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                /**
                 * setLevel, setMethod, setOta and setPassword return this and can be chained, as
                 * in new ServersBean().setMethod(m).setPassword(p). setAddress, setPort and
                 * setUsers return void, so they end a chain.
                 */
                public ServersBean setLevel(int level) {
                    this.level = level;
                    return this;
                }

                public ServersBean setMethod(String method) {
                    this.method = method;
                    return this;
                }

                public ServersBean setOta(boolean ota) {
                    this.ota = ota;
                    return this;
                }

                public ServersBean setPassword(String password) {
                    this.password = password;
                    return this;
                }

                public void setPort(int port) {
                    this.port = port;
                }

                public void setUsers(List<UsersBean> users) {
                    this.users = users;
                }


                public static class UsersBean {
                    private String pass;
                    private String user;

                    public String getPass() {
                        return this.pass;
                    }

                    public String getUser() {
                        return this.user;
                    }

                    public void setPass(String pass) {
                        this.pass = pass;
                    }

                    public void setUser(String user) {
                        this.user = user;
                    }
                }
            }


            /**
             * An entry of the vnext list: an address and port, plus the users listed for that
             * address.
             */
            public static class VnextBean {
                private String address;
                private int port;
                private List<UsersBean> users;

                public String getAddress() {
                    return this.address;
                }

                public int getPort() {
                    return this.port;
                }

                public List<UsersBean> getUsers() {
                    return this.users;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setPort(int port) {
                    this.port = port;
                }

                public void setUsers(List<UsersBean> users) {
                    this.users = users;
                }


                /**
                 * alterId and level are ints and default to 0. id and security stay null until
                 * set, so they are dropped from default Gson output.
                 */
                public static class UsersBean {
                    private int alterId;
                    private String id;
                    private int level;
                    private String security;

                    public int getAlterId() {
                        return this.alterId;
                    }

                    public String getId() {
                        return this.id;
                    }

                    public int getLevel() {
                        return this.level;
                    }

                    public String getSecurity() {
                        return this.security;
                    }

                    public void setAlterId(int alterId) {
                        this.alterId = alterId;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public void setSecurity(String security) {
                        this.security = security;
                    }
                }
            }
        }


        /**
         * Holds only the network string, which is null and omitted by default until set.
         */
        public static class StreamSettingsBean {
            private String network;

            public String getNetwork() {
                return this.network;
            }

            public void setNetwork(String network) {
                this.network = network;
            }
        }
    }


    /**
     * One listener entry. port is an int, so an entry whose port was never set is written with
     * port 0.
     */
    public static class InboundsBean {
        private int port;
        private String protocol;
        private SettingsBean settings;
        private SniffingBean sniffing;
        /**
         * A plain string name for this inbound, copied as it is.
         */
        private String tag;

        public int getPort() {
            return this.port;
        }

        public String getProtocol() {
            return this.protocol;
        }

        public SettingsBean getSettings() {
            return this.settings;
        }

        public SniffingBean getSniffing() {
            return this.sniffing;
        }

        public String getTag() {
            return this.tag;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setSettings(SettingsBean settings) {
            this.settings = settings;
        }

        public void setSniffing(SniffingBean sniffing) {
            this.sniffing = sniffing;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        /**
         * Inbound settings, separate from OutboundsBean.SettingsBean. The LevelsBean policy class
         * only has a key for level 8, so a userLevel other than 8 has no matching policy entry in
         * this tree.
         */
        public static class SettingsBean {
            private String auth;
            /**
             * A primitive boolean, so it is written as false unless set to true.
             */
            private boolean udp;
            private int userLevel;

            public String getAuth() {
                return this.auth;
            }

            public int getUserLevel() {
                return this.userLevel;
            }

            public boolean isUdp() {
                return this.udp;
            }

            public void setAuth(String auth) {
                this.auth = auth;
            }

            public void setUdp(boolean udp) {
                this.udp = udp;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }
        }


        /**
         * enabled defaults to false, and destOverride stays null, and unwritten by default, until
         * a list is set.
         */
        public static class SniffingBean {
            private List<String> destOverride;
            private boolean enabled;

            public List<String> getDestOverride() {
                return this.destOverride;
            }

            public boolean isEnabled() {
                return this.enabled;
            }

            public void setDestOverride(List<String> destOverride) {
                this.destOverride = destOverride;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }
    }

    /**
     * Has no fields. A non-null instance is written as an empty object {}, and a null one is
     * omitted by default, so only its presence shows in the JSON.
     */
    public static class StatsBean {
    }
}

/*
 * Builds one ConfigBean per call: logging, a DNS server, a local socks inbound, the proxy outbound
 * followed by a direct outbound, a policy, routing and stats. proxyOutbound chooses the protocol
 * from the VmessBean's config type. Sniffing on the inbound and the single routing rule decide
 * which traffic goes direct and which goes through the proxy. The inbound user level and the vmess
 * user level are both 8, which ties them to the level8 policy. The result is wrapped in
 * V2RayConfig, which serializes it with Gson only when toJson is called.
 */
package app.v2ray;

import android.content.Context;

import com.google.gson.Gson;
import com.solvenor.v2core.bean.ConfigBean;
import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.bean.VmessBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the V2Ray core's JSON config (ConfigBean) for one outbound server: a local socks inbound,
 * the proxy outbound (socks account for configType 4, vmess id for configType 1), a direct
 * outbound for private addresses, and the DNS server the tun interface uses.
 */
public class V2RayConfigBuilder {

    /**
     * Created on the first getInstance call. The builder keeps no other state, so each build
     * starts from fresh beans.
     */
    public static V2RayConfigBuilder instance;

    public static V2RayConfigBuilder getInstance() {
        if (instance == null) {
            instance = new V2RayConfigBuilder();
        }
        return instance;
    }

    /**
     * The config for vmessBean; toJson() gives it as the JSON text the core takes.
     */
    public V2RayConfig build(Context context, VmessBean vmessBean) {
        ConfigBean config = new ConfigBean();

        ConfigBean.LogBean log = new ConfigBean.LogBean();
        // Only warnings and errors from the core are logged.
        log.setLoglevel("warning");
        config.setLog(log);

        ConfigBean.DnsBean dns = new ConfigBean.DnsBean();
        // A single fixed resolver that does not depend on vmessBean.
        dns.setServers(Collections.singletonList("223.5.5.5"));
        config.setDns(dns);

        ConfigBean.InboundsBean inbound = new ConfigBean.InboundsBean();
        inbound.setTag("socks");
        // The local inbound port is fixed, so whatever feeds traffic into the core must use this
        // same port.
        inbound.setPort(10808);
        inbound.setProtocol("socks");
        ConfigBean.InboundsBean.SettingsBean inboundSettings = new ConfigBean.InboundsBean.SettingsBean();
        // noauth lets local clients connect without credentials. udp lets the socks inbound carry
        // UDP too, and level 8 applies the level8 policy set up below.
        inboundSettings.setAuth("noauth");
        inboundSettings.setUdp(true);
        inboundSettings.setUserLevel(8);
        inbound.setSettings(inboundSettings);
        // Reads the HTTP Host or the TLS server name so that routing can use the domain instead of
        // the raw destination IP.
        ConfigBean.InboundsBean.SniffingBean sniffing = new ConfigBean.InboundsBean.SniffingBean();
        sniffing.setEnabled(true);
        sniffing.setDestOverride(Arrays.asList("http", "tls"));
        inbound.setSniffing(sniffing);
        config.setInbounds(Collections.singletonList(inbound));

        List<ConfigBean.OutboundsBean> outbounds = new ArrayList<>();
        // Added first on purpose, because V2Ray sends traffic that matches no rule to the first
        // outbound. Moving direct ahead of it would send such traffic direct.
        outbounds.add(proxyOutbound(vmessBean));
        ConfigBean.OutboundsBean direct = new ConfigBean.OutboundsBean();
        direct.setTag("direct");
        // freedom connects straight to the destination without any proxy.
        direct.setProtocol("freedom");
        outbounds.add(direct);
        config.setOutbounds(outbounds);

        ConfigBean.PolicyBean policy = new ConfigBean.PolicyBean();
        ConfigBean.PolicyBean.LevelsBean levels = new ConfigBean.PolicyBean.LevelsBean();
        ConfigBean.PolicyBean.LevelsBean.Level8Bean level8 = new ConfigBean.PolicyBean.LevelsBean.Level8Bean();
        // These times are in seconds: 4 for the handshake, 300 before an idle connection is
        // closed, and 1 after either direction has finished.
        level8.setHandshake(4);
        level8.setConnIdle(300);
        level8.setUplinkOnly(1);
        level8.setDownlinkOnly(1);
        levels.setLevel8(level8);
        policy.setLevels(levels);
        ConfigBean.PolicyBean.SystemBean system = new ConfigBean.PolicyBean.SystemBean();
        // The per-inbound traffic counters also need the empty stats object set at the end.
        system.setStatsInboundUplink(true);
        system.setStatsInboundDownlink(true);
        policy.setSystem(system);
        config.setPolicy(policy);

        ConfigBean.RoutingBean routing = new ConfigBean.RoutingBean();
        // If no rule matches a domain, the core resolves it and checks the IP rules again. A name
        // that resolves to a private address therefore still goes direct.
        routing.setDomainStrategy("IPIfNonMatch");
        ConfigBean.RoutingBean.RulesBean rule = new ConfigBean.RoutingBean.RulesBean();
        rule.setType("field");
        // Private address ranges go to the direct outbound; everything else falls through to
        // proxy.
        rule.setIP(Collections.singletonList("geoip:private"));
        rule.setOutboundTag("direct");
        routing.setRules(Collections.singletonList(rule));
        config.setRouting(routing);

        config.setStats(new ConfigBean.StatsBean());
        return new V2RayConfig(config);
    }

    /**
     * The "proxy" outbound: socks servers with user/pass for configType 4, else vmess vnext with
     * the id.
     */
    public final ConfigBean.OutboundsBean proxyOutbound(VmessBean vmessBean) {
        ConfigBean.OutboundsBean outbound = new ConfigBean.OutboundsBean();
        outbound.setTag("proxy");
        // Multiplexing is off, so each connection gets its own stream to the server.
        outbound.setMux(new ConfigBean.OutboundsBean.MuxBean().setEnabled(false));
        ConfigBean.OutboundsBean.SettingsBean settings = new ConfigBean.OutboundsBean.SettingsBean();
        // Any config type other than SOCKS, not only vmess, takes the vmess branch.
        if (vmessBean.getConfigType() == V2ConfigBean.ConfigType.SOCKS) {
            outbound.setProtocol("socks");
            ConfigBean.OutboundsBean.SettingsBean.ServersBean server = new ConfigBean.OutboundsBean.SettingsBean.ServersBean();
            server.setAddress(vmessBean.getAddress());
            server.setPort(vmessBean.getPort());
            ConfigBean.OutboundsBean.SettingsBean.ServersBean.UsersBean user = new ConfigBean.OutboundsBean.SettingsBean.ServersBean.UsersBean();
            user.setUser(vmessBean.getUser());
            user.setPass(vmessBean.getPass());
            server.setUsers(Collections.singletonList(user));
            settings.setServers(Collections.singletonList(server));
        } else {
            outbound.setProtocol("vmess");
            ConfigBean.OutboundsBean.SettingsBean.VnextBean vnext = new ConfigBean.OutboundsBean.SettingsBean.VnextBean();
            vnext.setAddress(vmessBean.getAddress());
            vnext.setPort(vmessBean.getPort());
            ConfigBean.OutboundsBean.SettingsBean.VnextBean.UsersBean user = new ConfigBean.OutboundsBean.SettingsBean.VnextBean.UsersBean();
            user.setId(vmessBean.getId());
            user.setAlterId(vmessBean.getAlterId());
            user.setSecurity(vmessBean.getSecurity());
            // Level 8 matches the inbound user level, so both use the same level8 policy.
            user.setLevel(8);
            vnext.setUsers(Collections.singletonList(user));
            settings.setVnext(Collections.singletonList(vnext));
        }
        outbound.setSettings(settings);
        ConfigBean.OutboundsBean.StreamSettingsBean stream = new ConfigBean.OutboundsBean.StreamSettingsBean();
        // The transport network is the only stream setting taken from the bean.
        stream.setNetwork(vmessBean.getNetwork());
        outbound.setStreamSettings(stream);
        return outbound;
    }

    /**
     * A built config; toJson() is its JSON text.
     */
    public static class V2RayConfig {
        /**
         * The field can still be changed after build, and toJson reflects its contents at the
         * moment it is called.
         */
        public ConfigBean configBean;

        public V2RayConfig(ConfigBean configBean) {
            this.configBean = configBean;
        }

        public String toJson() {
            // Gson leaves out null fields by default, so settings left unset, such as vnext in the
            // socks branch, do not appear in the JSON.
            return new Gson().toJson(configBean);
        }
    }
}

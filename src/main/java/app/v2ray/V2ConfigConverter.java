/*
 * Copies a server-issued V2ConfigBean into a VmessBean with fixed settings: no security, no header
 * disguise and alterId 64. The transport is udp or tcp, chosen by the UDP flag. V2RayConfigBuilder
 * then turns it into the JSON config text. SOCKS copies only the user name and password, and VMESS
 * copies only the uid. Any other config type leaves both unset, and the config type on the
 * VmessBean is not set.
 */
package app.v2ray;

import android.content.Context;

import com.solvenor.v2core.bean.V2ConfigBean;
import com.solvenor.v2core.bean.VmessBean;

public class V2ConfigConverter {
    public static String toConfigJson(V2ConfigBean configBean, Context context) {
        VmessBean vmessBean = new VmessBean();
        vmessBean.setAddress(configBean.getIpAddress());
        vmessBean.setSecurity("none");//伪装加密
        vmessBean.setPort(configBean.getPort());
        vmessBean.setNetwork(configBean.isUdp() ? "udp" : "tcp");
        vmessBean.setHeaderType("none");/*header伪装类型*/
        vmessBean.setAlterId(64);
        if (configBean.getConfigType() == V2ConfigBean.ConfigType.SOCKS){
            vmessBean.setPass(configBean.getUserPwd());
            vmessBean.setUser(configBean.getUserName());
            vmessBean.setConfigType(V2ConfigBean.ConfigType.SOCKS);
        }
        else if (configBean.getConfigType() == V2ConfigBean.ConfigType.VMESS){
            vmessBean.setId(configBean.getUid());
            vmessBean.setConfigType(V2ConfigBean.ConfigType.VMESS);
        }

        return V2RayConfigBuilder.getInstance().build(context,vmessBean).toJson();
    }
}

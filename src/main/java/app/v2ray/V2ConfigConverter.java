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
        if (configBean.getConfigType() == 4){
            vmessBean.setPass(configBean.getUserPwd());
            vmessBean.setUser(configBean.getUserName());
            vmessBean.setConfigType(4);
        }
        else if (configBean.getConfigType() == 1){
            vmessBean.setId(configBean.getUid());
            vmessBean.setConfigType(1);
        }

        return V2RayConfigBuilder.getInstance().build(context,vmessBean).toJson();
    }
}

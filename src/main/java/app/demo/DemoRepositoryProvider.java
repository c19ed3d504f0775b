/*
 * Runs app initialization with the given context on every call, then returns the shared demo
 * repository.
 */
package app.demo;

import android.content.Context;

import androidx.annotation.NonNull;

import util.AppInitializer;

public class DemoRepositoryProvider {

    public static DemoRepository getRepository(@NonNull Context context){
        //初始化数据层
        AppInitializer.init(context);

        //创建数据层代理
        return DemoRepository.getInstance();
    }
}

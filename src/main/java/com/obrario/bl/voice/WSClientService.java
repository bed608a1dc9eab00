/*
 * Runs a service that holds two websocket clients and a session bundle, and connects the private
 * client to a base address followed by the user's account. Bound callers reach the service itself,
 * and through it the clients and bundle, via LocalBinder. Connecting is tried when the service is
 * created and again on each start command. Both clients close on destroy or task removal, and the
 * service reference held in AppSettings is then cleared.
 */
package com.obrario.bl.voice;

import androidx.annotation.Nullable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.net.URI;

import unnamed.ServiceConfig;
import unnamed.SocketClient;
import unnamed.SocketEventHandler;
import unnamed.UserManager;
import unnamed.WebSocketClient;
import unnamed.AppSettings;
import unnamed.LogUtils;

public class WSClientService extends Service {

    public final SocketClient packageClient = new WebSocketClient();
    public final SocketClient privateClient = new WebSocketClient();

    public final Bundle sessionBundle = new Bundle();

    public Bundle getSessionBundle() {
        return this.sessionBundle;
    }

    public SocketClient getPackageClient() {
        return packageClient;
    }

    public SocketClient getPrivateClient() {
        return privateClient;
    }

    public class LocalBinder extends Binder {
        public WSClientService getService() {
            return WSClientService.this;
        }
    }

    public void connect(){
        // Does nothing unless the config is enabled and the private client reports it can connect.
        if (ServiceConfig.isEnabled() && privateClient.canConnect()){

            try {

                String userAccount = UserManager.getUserAccount();
                // Without an account there is no address to build, so no connection is tried.
                if (userAccount == null) return;

                // The handler receives both clients and the shared session bundle.
                privateClient.connect(new URI(ServiceConfig.getWebSocketBase() + userAccount), new SocketEventHandler(privateClient, packageClient, sessionBundle));

            } catch (Exception e){
                // A malformed address or any exception thrown while connecting is logged here and
                // not rethrown.
                LogUtils.error("URI build error: ", e);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService gives this same instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        LogUtils.debug("WSClientService.onCreate");

        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.info("WSClientService.onDestroy");

        // 1000 is the websocket normal-closure code.
        packageClient.close(1000);
        privateClient.close(1000);

        AppSettings.getInstance().setService(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("WSClientService.onStartCommand");

        // Re-running onCreate calls connect again on each start; the canConnect check there
        // decides whether a new connection is made.
        onCreate();

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        LogUtils.info("WSClientService.onTaskRemoved");

        packageClient.close(1000);
        privateClient.close(1000);

        AppSettings.getInstance().setService(null);
    }

    /**
     * stopSelf leads to onDestroy, which closes both clients.
     */
    public void shutdown(){
        stopSelf();
    }
}

package com.transsion.kolun.oxygenbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.transsion.apiinvoke.ipc.connect.RealRemoteConnection;
import com.transsion.kolun.oxygenbus.impl.OxygenBusServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OxygenBusServiceImplTest {

    /** The app-service channel is served in this process: binding it connects at once. */
    @Test
    public void appServiceChannelConnectsLocally() throws Exception {
        RealRemoteConnection connection = new RealRemoteConnection(RuntimeEnvironment.getApplication(), "APPService");
        List<String> connected = new ArrayList<>();
        connection.listen(new RealRemoteConnection.OnConnectChangeListener() {
            @Override
            public void onConnected(String channelName) {
                connected.add(channelName);
            }

            @Override
            public void onDisconnected(String channelName) {
            }
        });

        OxygenBusServiceImpl.get(RuntimeEnvironment.getApplication()).bindRemoteServer("APPService", null, connection);

        assertEquals(List.of("APPService"), connected);
        assertNotNull(connection.getRealApiInterface());
    }
}

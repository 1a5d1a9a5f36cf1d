/*
 * Runs a TCP listener on the loopback address, on the port from the system property sitetv.port or
 * 9600, where init binds once and a daemon accept thread gives each connection an increasing id
 * and its own reader thread. Each reader cuts the stream into frames of a little-endian cmd and
 * length followed by data and passes them to the callback from setCmdCallBack. The send methods
 * write one frame to every connected client and return how many it reached. Deinit closes the
 * listener and every client.
 */
package com.obraVel;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library tcp_server (com.obraVel.TcpServer), which cannot be had here: a
 * small TCP server on 127.0.0.1, port from the system property sitetv.port (default 9600). Each
 * frame, in either direction, is [cmd: 4 bytes LE][length: 4 bytes LE][data]. A received frame
 * goes to the callback as onCmdDataReceive(cmd, clientId, data); the send methods write a frame
 * to every connected client.
 */
@Implements(TcpServer.class)
public class ShadowTcpServer {
    private final Map<Integer, Socket> clients = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;
    private TcpServer.OnCmdDataReceiver callback;
    private int nextClientId = 1;

    @Implementation
    public synchronized int init() {
        if (serverSocket != null) {
            return 0;
        }
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("sitetv.port", 9600)));
        } catch (IOException e) {
            e.printStackTrace();
            serverSocket = null;
            return -1;
        }
        final ServerSocket server = serverSocket;
        startThread("tcp-accept", new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        accept(server.accept());
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        return 0;
    }

    private synchronized void accept(final Socket socket) {
        final int clientId = nextClientId++;
        clients.put(clientId, socket);
        startThread("tcp-client-" + clientId, new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    byte[] head = new byte[8];
                    while (true) {
                        in.readFully(head);
                        ByteBuffer buffer = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                        int cmd = buffer.getInt();
                        byte[] data = new byte[buffer.getInt()];
                        in.readFully(data);
                        if (callback != null) {
                            callback.onCmdDataReceive(cmd, clientId, data);
                        }
                    }
                } catch (IOException e) {
                    // the client has gone
                } finally {
                    close(clients.remove(clientId));
                }
            }
        });
    }

    @Implementation
    public synchronized int Deinit() {
        close(serverSocket);
        serverSocket = null;
        for (Integer clientId : clients.keySet()) {
            close(clients.remove(clientId));
        }
        return 0;
    }

    @Implementation
    public int SetDeviceInfo(TcpDeviceInfo info) {
        return 0;
    }

    @Implementation
    public int setCmdCallBack(TcpServer.OnCmdDataReceiver cb) {
        callback = cb;
        return 0;
    }

    @Implementation
    public int sendDataToClient(int cmd, int len, byte[] data) {
        return send(cmd, data, len);
    }

    @Implementation
    public int sendRecognitionResults(byte[] data, int len) {
        return send(0, data, len);
    }

    /**
     * The app passes its message cmd in the last argument; the frame carries it as the cmd.
     */
    @Implementation
    public int sendMsgToClient(byte[] data, int len, int clientId) {
        return send(clientId, data, len);
    }

    @Implementation
    public int GetClientCount() {
        return clients.size();
    }

    /**
     * Writes one frame to every connected client; gives the number of clients it reached.
     */
    private int send(int cmd, byte[] data, int len) {
        byte[] frame = ByteBuffer.allocate(8 + len).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(cmd).putInt(len).put(data, 0, len).array();
        int sent = 0;
        for (Socket socket : clients.values()) {
            try {
                OutputStream out = socket.getOutputStream();
                synchronized (socket) {
                    out.write(frame);
                    out.flush();
                }
                sent++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sent;
    }

    private static void startThread(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

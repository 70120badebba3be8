/*
 * Sends a text line over a new TCP connection to a fixed host and port, off the caller's thread.
 * Because the executor has a single thread, messages are sent one at a time in call order and
 * abTest returns immediately. Connection or write failures are only printed, never reported back.
 */
package com.norledor.app.activity.comm;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ABTest {

    private static final String HOST = "192.168.2.2";

    private static final int PORT = 6666;

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void abTest(final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket = null;
                try {
                    socket = new Socket(HOST, PORT);

                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));

                    // The line ends in CR LF; closing the writer also closes the socket's output
                    // stream.
                    writer.write(message + "\r\n");
                    writer.flush();
                    writer.close();

                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The socket is closed here too, so it is released even when creating or using
                    // the writer threw.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}

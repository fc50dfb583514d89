/*
 * Holds one RFCOMM socket, created from a device in the constructor. connect opens it on a new
 * thread, and write sends bytes on its output stream. Failures in either are only logged under the
 * BlueCAT tag and never reach the caller, so a caller cannot tell whether a frame went out.
 */
package com.calteto.repeaterbook;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

/**
 * Serial link to the radio: an RFCOMM socket to one Bluetooth device, connected off the main
 * thread. The controllers send their frames through write.
 */
class BluetoothConnection {

    static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothSocket socket;

    BluetoothConnection(BluetoothDevice device) throws IOException {
        socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
    }

    /** Connects on a new thread and returns at once. */
    void connect() {
        new Thread(() -> {
            try {
                // Blocks until the link is up or fails, which is why it runs off the calling
                // thread.
                socket.connect();
            } catch (IOException e) {
                Log.e("BlueCAT", "Bluetooth connect failed", e);
            }
        }).start();
    }

    void write(byte[] bytes) {
        try {
            socket.getOutputStream().write(bytes);
        } catch (IOException e) {
            Log.e("BlueCAT", "Bluetooth write failed", e);
        }
    }
}

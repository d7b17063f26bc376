/*
 * Runs a minimal NTP server for tests. A daemon thread reads 48-byte requests on a loopback UDP
 * socket, on a port the system picks. It answers each request with a server-mode version 3 packet
 * whose receive and transmit stamps are the current value of the time field. Tests may change time
 * while the server runs, and close ends the loop.
 */
package com.garlevel.rewards;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** A time server on this machine: answers NTP queries on 127.0.0.1 (a free port) with the given time. */
public class LoopbackTimeServer implements AutoCloseable {
	private final DatagramSocket socket;
	/**
	 * Milliseconds since the epoch, as TimeStamp.getNtpTime takes them; volatile so that the
	 * serving thread sees changes made by the test thread.
	 */
	public volatile long time;

	public LoopbackTimeServer(long time) throws IOException {
		this.time = time;
		socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				serve();
			}
		}, "LoopbackTimeServer");
		// As a daemon, a server that is never closed does not keep the JVM running.
		thread.setDaemon(true);
		thread.start();
	}

	/** The value of the setting "reward.timeserver" that points RewardEngine here. */
	public String address() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try {
				DatagramPacket request = new DatagramPacket(new byte[48], 48);
				socket.receive(request);
				NtpV3Impl query = new NtpV3Impl();
				query.setDatagramPacket(request);
				NtpV3Impl answer = new NtpV3Impl();
				// The client's transmit stamp is echoed as the originate stamp, which lets the
				// client match the answer to its request.
				answer.setOriginateTimeStamp(query.getTransmitTimeStamp());
				answer.setMode(NtpV3Packet.MODE_SERVER);
				answer.setVersion(NtpV3Packet.VERSION_3);
				answer.setStratum(1);
				answer.setReceiveTimeStamp(TimeStamp.getNtpTime(time));
				answer.setTransmitTime(TimeStamp.getNtpTime(time));
				DatagramPacket packet = answer.getDatagramPacket();
				packet.setSocketAddress(request.getSocketAddress());
				socket.send(packet);
			} catch (IOException e) {
				// Closing the socket makes receive throw, and that ends the thread here.
				return;
			}
		}
	}

	@Override
	public void close() {
		socket.close();
	}
}

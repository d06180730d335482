package com.pelmebex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server, which is not rebuilt: it listens on this machine, sends the
 * script's "connect" lines to each client that connects, prints each request it gets and answers
 * it with the script's lines for that request id. send() pushes any other line to the clients.
 * Wire: TCP, one JSON text per line, UTF-8.
 */
public class StandInGameServer
{
	private final JSONObject _script;
	private final List<Socket> _clients = new ArrayList<Socket>();
	private final List<String> _requests = new ArrayList<String>();
	private ServerSocket _serverSocket;

	public StandInGameServer(JSONObject script)
	{
		_script = script;
	}

	/**
	 * Listens on the loopback address; port 0 takes a free one.
	 */
	public void start(int port) throws IOException
	{
		_serverSocket = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						serve(_serverSocket.accept());
					}
				}
				catch (IOException e)
				{
					// closed
				}
			}
		}, "stand-in-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort()
	{
		return _serverSocket.getLocalPort();
	}

	public void stop() throws IOException
	{
		_serverSocket.close();
		synchronized (_clients)
		{
			for (Socket client : _clients)
			{
				client.close();
			}
		}
	}

	/**
	 * The requests received so far, each the line as it came.
	 */
	public List<String> getRequests()
	{
		synchronized (_requests)
		{
			return new ArrayList<String>(_requests);
		}
	}

	/**
	 * Sends one line to every connected client.
	 */
	public void send(String line) throws IOException
	{
		synchronized (_clients)
		{
			for (Socket client : _clients)
			{
				write(client, line);
			}
		}
	}

	private void serve(final Socket client) throws IOException
	{
		synchronized (_clients)
		{
			_clients.add(client);
			answer(client, "connect");
		}
		Thread reader = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
					for (String line; (line = in.readLine()) != null;)
					{
						System.out.println("request: " + line);
						synchronized (_requests)
						{
							_requests.add(line);
						}
						synchronized (_clients)
						{
							answer(client, String.valueOf(new JSONArray(line).getInt(0)));
						}
					}
				}
				catch (Exception e)
				{
					// the client went away
				}
			}
		}, "stand-in-client");
		reader.setDaemon(true);
		reader.start();
	}

	private void answer(Socket client, String key) throws IOException
	{
		JSONArray lines = _script.optJSONArray(key);
		for (int i = 0; lines != null && i < lines.length(); i++)
		{
			write(client, String.valueOf(lines.opt(i)));
		}
	}

	private static void write(Socket client, String line) throws IOException
	{
		OutputStream out = client.getOutputStream();
		out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}

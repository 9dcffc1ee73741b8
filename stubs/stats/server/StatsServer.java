package stats.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the statistics server, which cannot be had: it keeps each export in memory under a
 * new numeric code and answers imports from what it keeps.
 *
 * POST /stats/export/: int 6, int 1, int length, the statistics bytes; answers 200 and one line,
 * the code. POST /stats/import/: int 6, int 1, UTF code; answers 200 and the statistics bytes, or
 * 404 for a code it does not hold. A request in another form gets 400.
 *
 * Run it alone with: java -cp target/classes stats.server.StatsServer PORT
 */
public class StatsServer
{
    private final HttpServer server;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();

    /** Listens on 127.0.0.1; port 0 takes a free one. */
    public StatsServer(int port)
        throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/stats/export/", exchange -> handle(exchange, true));
        server.createContext("/stats/import/", exchange -> handle(exchange, false));
        server.start();
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean export)
        throws IOException
    {
        int status = 400;
        byte[] answer = new byte[0];
        try
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            if( "POST".equals(exchange.getRequestMethod()) && in.readInt() == 6 && in.readInt() == 1 )
            {
                if( export )
                {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    String code;
                    do
                        code = String.valueOf(10000000 + random.nextInt(90000000));
                    while( stored.putIfAbsent(code, data) != null );
                    status = 200;
                    answer = ( code + "\n" ).getBytes(StandardCharsets.UTF_8);
                }
                else
                {
                    byte[] data = stored.get(in.readUTF().trim());
                    status = data == null ? 404 : 200;
                    answer = data == null ? answer : data;
                }
            }
        }
        catch( IOException e )
        {
            status = 400;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try( OutputStream out = exchange.getResponseBody() )
        {
            out.write(answer);
        }
    }

    public static void main(String[] args)
        throws IOException
    {
        StatsServer server = new StatsServer(Integer.parseInt(args[0]));
        System.out.println("Statistics server on http://127.0.0.1:" + server.getPort());
    }
}

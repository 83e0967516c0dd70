/*
 * Stand-in for a Basecamp server's XML web API, which can't be had here. It answers exactly the
 * calls BasecampImporter makes (HTTP Basic credentials of a person; GET /contacts/companies,
 * /contacts/people/{companyId}, /project/list and /projects/{id}/milestones/list), computing each
 * answer from the records of the data file it is started with (see basecamp-data.xml).
 *
 * Start: java -cp target/classes basecamp.BasecampServer PORT stubs/basecamp/basecamp-data.xml
 */
package basecamp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class BasecampServer implements HttpHandler {

    private final Document data;

    public BasecampServer(Document data) {
        this.data = data;
    }

    /** Starts the server on the given port with the records of the given file. */
    public static HttpServer start(int port, String dataFile) throws Exception {
        Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new BasecampServer(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Basecamp stand-in on port " + args[0] + " with " + args[1]);
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!loggedOn(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Basecamp\"");
                send(exchange, 401, null);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String[] part = path.split("/");
            Element parent = null;
            String list = null;
            String tag = null;
            // Only these four paths are served, and any other gives 404, while a real Basecamp
            // server answers many more API calls.
            if (path.equals("/contacts/companies")) {
                parent = data.getDocumentElement();
                list = "companies";
                tag = "company";
            } else if (path.matches("/contacts/people/[^/]+")) {
                parent = record("company", part[3]);
                list = "people";
                tag = "person";
            } else if (path.equals("/project/list")) {
                parent = data.getDocumentElement();
                list = "projects";
                tag = "project";
            } else if (path.matches("/projects/[^/]+/milestones/list")) {
                parent = record("project", part[2]);
                list = "milestones";
                tag = "milestone";
            }
            send(exchange, parent == null ? 404 : 200, parent == null ? null : listRecords(parent, list, tag));
        } catch (Exception e) {
            send(exchange, 500, null);
        }
    }

    /** Basic credentials must name a person of the data file with that password. */
    private boolean loggedOn(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return false;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                StandardCharsets.UTF_8).split(":", 2);
        NodeList people = data.getElementsByTagName("person");
        for (int i = 0; i < people.getLength(); i++) {
            Element person = (Element) people.item(i);
            if (credentials.length == 2 && person.getAttribute("user-name").equals(credentials[0])
                    && person.getAttribute("password").equals(credentials[1])) {
                return true;
            }
        }
        return false;
    }

    /** The record with that tag and id, or null. */
    private Element record(String tag, String id) {
        NodeList records = data.getElementsByTagName(tag);
        for (int i = 0; i < records.getLength(); i++) {
            if (((Element) records.item(i)).getAttribute("id").equals(id)) {
                return (Element) records.item(i);
            }
        }
        return null;
    }

    /**
     * Lists the child records of the parent as &lt;list&gt;&lt;tag&gt;..., each record attribute
     * but the password becoming a child element, as Basecamp writes them.
     */
    private static Document listRecords(Element parent, String list, String tag) throws Exception {
        Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = answer.createElement(list);
        root.setAttribute("type", "array");
        answer.appendChild(root);
        NodeList records = parent.getChildNodes();
        for (int i = 0; i < records.getLength(); i++) {
            if (!tag.equals(records.item(i).getNodeName())) {
                continue;
            }
            Element item = answer.createElement(tag);
            NamedNodeMap fields = records.item(i).getAttributes();
            for (int f = 0; f < fields.getLength(); f++) {
                if (!fields.item(f).getNodeName().equals("password")) {
                    Element field = answer.createElement(fields.item(f).getNodeName());
                    field.setTextContent(fields.item(f).getNodeValue());
                    item.appendChild(field);
                }
            }
            root.appendChild(item);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, Document answer) throws IOException {
        byte[] body = new byte[0];
        if (answer != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.transform(new DOMSource(answer), new StreamResult(out));
                body = out.toByteArray();
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

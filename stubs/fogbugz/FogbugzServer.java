/*
 * Stand-in for a FogBugz server's XML API, which can't be had here. It answers exactly the calls
 * FogbugzImporter makes (GET /api.xml; then /api.asp?cmd=logon with a person's e-mail and
 * password, giving a token; then /api.asp?token=...&cmd= listPeople, listProjects, listAreas,
 * listFixFors and search with cols and q), computing each answer from the records of the data file
 * it is started with (see fogbugz-data.xml).
 *
 * Start: java -cp target/classes fogbugz.FogbugzServer PORT stubs/fogbugz/fogbugz-data.xml
 */
package fogbugz;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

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

public class FogbugzServer implements HttpHandler {

    private static final String API = "api.asp";

    private final Document data;

    private final Set<String> tokens = new HashSet<String>();

    public FogbugzServer(Document data) {
        this.data = data;
    }

    /** Starts the server on the given port with the records of the given file. */
    public static HttpServer start(int port, String dataFile) throws Exception {
        Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new FogbugzServer(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("FogBugz stand-in on port " + args[0] + " with " + args[1]);
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element response = answer.createElement("response");
            answer.appendChild(response);
            if (path.equals("/api.xml")) {
                // The versions and the API path are fixed here whatever the request, while a
                // FogBugz server reports its own version.
                field(response, "version", "8");
                field(response, "minversion", "1");
                field(response, "url", API);
            } else if (path.equals("/" + API)) {
                answer(response, parameters(exchange.getRequestURI().getRawQuery()));
            } else {
                send(exchange, 404, null);
                return;
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            send(exchange, 500, null);
        }
    }

    private synchronized void answer(Element response, Map<String, String> parameters) {
        String cmd = parameters.get("cmd");
        if ("logon".equals(cmd)) {
            for (Element person : records(data.getDocumentElement(), "person")) {
                if (person.getAttribute("sEmail").equals(parameters.get("email"))
                        && person.getAttribute("password").equals(parameters.get("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                    field(response, "token", token);
                    return;
                }
            }
            error(response, "1", "Incorrect password or username");
        } else if (!tokens.contains(parameters.get("token"))) {
            error(response, "3", "Not logged on");
        } else if ("listPeople".equals(cmd)) {
            list(response, "people", records(data.getDocumentElement(), "person"), null);
        } else if ("listProjects".equals(cmd)) {
            list(response, "projects", records(data.getDocumentElement(), "project"), null);
        } else if ("listAreas".equals(cmd) || "listFixFors".equals(cmd)) {
            Element wrapper = field(response, cmd.equals("listAreas") ? "areas" : "fixfors", null);
            for (Element project : records(data.getDocumentElement(), "project")) {
                if (parameters.get("ixProject") == null || project.getAttribute("ixProject").equals(parameters.get("ixProject"))) {
                    list(wrapper, null, records(project, cmd.equals("listAreas") ? "area" : "fixfor"), project);
                }
            }
        } else if ("search".equals(cmd)) {
            search(field(response, "cases", null), parameters);
        } else {
            error(response, "0", "Unknown command");
        }
    }

    /**
     * Cases with the columns asked for in cols: all of them, or the one whose number is q. The
     * "events" column lists the case's events; ixProject is the project the case is filed under.
     */
    private void search(Element cases, Map<String, String> parameters) {
        String[] cols = parameters.containsKey("cols") ? parameters.get("cols").split(",") : new String[] {"ixBug"};
        for (Element project : records(data.getDocumentElement(), "project")) {
            for (Element record : records(project, "case")) {
                // q is only compared with case numbers: an exact number gives that one case, other
                // text gives none, and no q gives every case. In FogBugz, q is a full search
                // query, and a search without q uses the user's current filter.
                if (parameters.get("q") != null && !record.getAttribute("ixBug").equals(parameters.get("q").trim())) {
                    continue;
                }
                Element item = field(cases, "case", null);
                item.setAttribute("ixBug", record.getAttribute("ixBug"));
                for (String col : cols) {
                    if (col.equals("events")) {
                        list(field(item, "events", null), null, records(record, "event"), null);
                    } else if (col.equals("ixProject")) {
                        field(item, col, project.getAttribute("ixProject"));
                    } else {
                        field(item, col, record.getAttribute(col));
                    }
                }
            }
        }
        cases.setAttribute("count", String.valueOf(cases.getChildNodes().getLength()));
    }

    /**
     * Adds each record (into a new element named wrapper, if given) with its attributes but the
     * password as child elements, and the ixProject of the given project.
     */
    private static void list(Element parent, String wrapper, Iterable<Element> records, Element project) {
        Element target = wrapper == null ? parent : field(parent, wrapper, null);
        for (Element record : records) {
            Element item = field(target, record.getNodeName(), null);
            NamedNodeMap attributes = record.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                if (!attributes.item(i).getNodeName().equals("password")) {
                    field(item, attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
            }
            if (project != null) {
                field(item, "ixProject", project.getAttribute("ixProject"));
            }
        }
    }

    private static List<Element> records(Element parent, String tag) {
        List<Element> records = new ArrayList<Element>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (tag.equals(children.item(i).getNodeName())) {
                records.add((Element) children.item(i));
            }
        }
        return records;
    }

    private static Element field(Element parent, String name, String text) {
        Element field = parent.getOwnerDocument().createElement(name);
        if (text != null) {
            field.setTextContent(text);
        }
        parent.appendChild(field);
        return field;
    }

    private static void error(Element response, String code, String message) {
        field(response, "error", message).setAttribute("code", code);
    }

    private static Map<String, String> parameters(String query) throws IOException {
        Map<String, String> parameters = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return parameters;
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
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import fi.iki.elonen.NanoHTTPD;

/**
 * Web file manager for one folder, served over HTTP on the local network: a page listing the
 * files (those of its subfolders too, by their paths inside it) with download and delete links and an
 * upload form.
 * <ul>
 * <li>GET / : the page</li>
 * <li>GET /files/PATH : downloads a file</li>
 * <li>GET /delete?name=NAME : deletes a file, then shows the page again</li>
 * <li>POST /upload (multipart, field "file") : stores the file, then shows the page again</li>
 * </ul>
 * Only plain files inside rootDir are reachable.
 */
public final class FileServer extends NanoHTTPD {

    /** Read by callers to make sure the class is initialised before the first server starts. */
    public static final Object sharedState = new Object();

    public BaseApplication application;
    public File rootDir;

    public FileServer(int port) {
        super(port);
    }

    public void startServer() throws IOException {
        start(SOCKET_READ_TIMEOUT, true);
    }

    public void stopServer() {
        stop();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (Method.POST.equals(session.getMethod()) && "/upload".equals(uri)) {
                return upload(session);
            }
            if (uri.startsWith("/files/")) {
                File file = fileFor(uri.substring("/files/".length()));
                if (file == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
                }
                Response response = newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                        new FileInputStream(file), file.length());
                response.addHeader("Content-Disposition", "attachment; filename=\""
                        + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20") + "\"");
                return response;
            }
            if ("/delete".equals(uri)) {
                File file = fileFor(session.getParms().get("name"));
                if (file != null) {
                    file.delete();
                }
                return redirectHome();
            }
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, page());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    private Response upload(IHTTPSession session) throws IOException, ResponseException {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        String tmpPath = files.get("file");
        String name = session.getParms().get("file");
        if (tmpPath != null && name != null) {
            name = new File(name).getName();
            if (!name.isEmpty() && !name.startsWith(".")) {
                // An existing file is not overwritten: the copy gets a _1, _2 ... suffix.
                File target = new File(rootDir, name);
                int dot = name.lastIndexOf('.');
                String base = dot > 0 ? name.substring(0, dot) : name;
                String ext = dot > 0 ? name.substring(dot) : "";
                for (int i = 1; target.exists(); i++) {
                    target = new File(rootDir, base + "_" + i + ext);
                }
                rootDir.mkdirs();
                Files.copy(new File(tmpPath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return redirectHome();
    }

    private Response redirectHome() {
        Response response = newFixedLengthResponse(Response.Status.REDIRECT_SEE_OTHER, MIME_HTML, "");
        response.addHeader("Location", "/");
        return response;
    }

    /** The file at that path inside rootDir, or null. */
    private File fileFor(String name) throws IOException {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Path root = rootDir.getCanonicalFile().toPath();
        File file = new File(rootDir, name).getCanonicalFile();
        return file.isFile() && file.toPath().startsWith(root) ? file : null;
    }

    private String page() throws IOException {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<title>").append(escape(rootDir.getName())).append("</title></head><body>")
                .append("<h2>").append(escape(rootDir.getName())).append("</h2>")
                .append("<form method=\"post\" action=\"/upload\" enctype=\"multipart/form-data\">")
                .append("<input type=\"file\" name=\"file\"> <input type=\"submit\" value=\"Upload\"></form>")
                .append("<table><tr><th>Name</th><th>Size</th><th></th></tr>");
        List<Path> files = new ArrayList<>();
        if (rootDir.isDirectory()) {
            try (Stream<Path> paths = Files.walk(rootDir.toPath())) {
                paths.filter(Files::isRegularFile).forEach(files::add);
            }
        }
        files.sort((a, b) -> a.toString().compareToIgnoreCase(b.toString()));
        for (Path file : files) {
            String name = rootDir.toPath().relativize(file).toString();
            String link = URLEncoder.encode(name, "UTF-8").replace("+", "%20").replace("%2F", "/");
            html.append("<tr><td><a href=\"/files/").append(link).append("\">").append(escape(name))
                    .append("</a></td><td>").append(file.toFile().length()).append("</td><td><a href=\"/delete?name=")
                    .append(link).append("\" onclick=\"return confirm('Delete?')\">Delete</a></td></tr>");
        }
        html.append("</table></body></html>");
        return html.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

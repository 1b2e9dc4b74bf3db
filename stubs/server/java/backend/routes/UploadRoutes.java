package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The image and file upload: answers the address of each uploaded file, under "files/<dir>/", and
 * keeps the list of uploads.
 */
public class UploadRoutes implements BackendStub.Routes {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern DIR = Pattern.compile("name=\"dir\"(?:\r\n[^\r\n]+)*\r\n\r\n([^\r\n]*)");

    @Override
    public void register(BackendStub server) {
        server.route("upload/uploadFiles", (r, db) -> {
            Matcher dir = DIR.matcher(r.body);
            String folder = dir.find() ? dir.group(1) : "";
            JsonArray urls = new JsonArray();
            Matcher name = FILE_NAME.matcher(r.body);
            while (name.find()) {
                urls.add("http://" + r.headers.get("host") + "/files/" + folder + "/" + name.group(1));
            }
            if (!db.has("uploads")) {
                db.add("uploads", new JsonArray());
            }
            db.getAsJsonArray("uploads").addAll(urls);
            return urls;
        });
    }
}

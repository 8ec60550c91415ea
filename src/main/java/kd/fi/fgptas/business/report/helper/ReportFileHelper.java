/*
 * Serves report files and user names from a data directory set by the fgptas.data.dir property, or
 * "data" when it is unset. Each report is a folder named by its file id, and the versions inside
 * are named as a number plus an extension, such as 1.txt. fileInfo describes the highest number,
 * and fileSave writes the next number beside it without removing older versions. users.json and
 * index.json are read again from the same directory on every call.
 */
package kd.fi.fgptas.business.report.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kd.fi.fgptas.business.report.dto.WpsGetFileResult;
import kd.fi.fgptas.business.report.dto.WpsGetUserResult;
import kd.fi.fgptas.business.report.dto.WpsSaveFileResult;

public class ReportFileHelper {
    public static WpsGetFileResult fileInfo(String fileId) {
        return new WpsGetFileResult(file(fileId, latest(fileId)));
    }

    public static WpsSaveFileResult fileSave(byte[] fileData, String fileId) throws IOException {
        File latest = latest(fileId);
        // For example, when the latest version is 1.txt this names 2.txt with the same extension.
        File next = new File(latest.getParentFile(), (version(latest) + 1) + extension(latest));
        Files.write(next.toPath(), fileData);
        return new WpsSaveFileResult(file(fileId, next));
    }

    public static WpsGetUserResult userInfo(List<String> ids) {
        JSONObject names = readJson("users.json");
        List<JSONObject> users = new ArrayList<>();
        for (String id : ids) {
            // Unknown ids are skipped, so the result may be shorter than ids.
            if (names.containsKey(id)) {
                users.add(new JSONObject().fluentPut("id", id).fluentPut("name", names.get(id)));
            }
        }
        return new WpsGetUserResult(users);
    }

    static JSONObject readJson(String name) {
        try {
            return JSON.parseObject(Files.readAllBytes(new File(dataDir(), name).toPath()), JSONObject.class);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static File dataDir() {
        return new File(System.getProperty("fgptas.data.dir", "data"));
    }

    private static File latest(String fileId) {
        File[] versions = new File(dataDir(), fileId).listFiles();
        // listFiles gives null for a missing folder, and an empty folder fails here as well.
        if (versions == null || versions.length == 0) {
            throw new IllegalArgumentException("no report file " + fileId);
        }
        return Arrays.stream(versions).max(Comparator.comparingInt(ReportFileHelper::version)).get();
    }

    private static int version(File file) {
        // Uses the text before the first dot, so 1.txt gives 1. A name without a dot or with a
        // non-numeric prefix throws.
        return Integer.parseInt(file.getName().substring(0, file.getName().indexOf('.')));
    }

    private static String extension(File file) {
        return file.getName().substring(file.getName().indexOf('.'));
    }

    private static JSONObject file(String fileId, File file) {
        // modify_time is in seconds, and the name is the id plus the version's extension, so r1
        // stored as 1.txt is named r1.txt.
        return new JSONObject().fluentPut("id", fileId).fluentPut("name", fileId + extension(file)).fluentPut("version", version(file))
                .fluentPut("size", file.length()).fluentPut("modify_time", file.lastModified() / 1000).fluentPut("download_url", file.toURI().toString());
    }
}

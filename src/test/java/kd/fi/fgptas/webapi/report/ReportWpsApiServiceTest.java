/*
 * Runs ReportWpsApiService against files under data in the working directory. It expects report r1
 * with a 23-byte 1.txt, u1 named Alice in users.json, and revenue and profit in index.json.
 * Failures are checked as result messages, not as exceptions.
 */
package kd.fi.fgptas.webapi.report;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import kd.fi.fgptas.business.report.dto.WpsSaveFileInput;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ReportWpsApiServiceTest {
    private final ReportWpsApiService service = new ReportWpsApiService();

    @Test
    public void callbacksAnsweredByTheController() {
        assertEquals(0, service.online(null).getData().getCode());
        assertEquals("{\"code\":0,\"histories\":[],\"message\":\"success\"}", service.getFileHistory("r1", 0, 10).getData().toJSONString());
        assertEquals("{\"code\":1,\"message\":\"Not Implements\"}", JSON.toJSONString(service.rename("r1", "x").getData()));
        assertEquals("fileName is empty", service.fileSave(input("")).getData().getMessage());
    }

    @Test
    public void fileInfoShowsLatestVersion() {
        JSONObject file = service.getFileInfo("r1", "").getData().getFile();
        assertEquals("r1.txt 1 23", file.get("name") + " " + file.get("version") + " " + file.get("size"));
        // r9 has no folder, so the lookup throws, and its message is expected after a prefix.
        assertEquals("getFileInfo error：no report file r9", service.getFileInfo("r9", "").getData().getMessage());
    }

    @Test
    public void fileSaveWritesNextVersion() throws Exception {
        // fileSave should write 2.txt next to 1.txt, and deleting it in finally keeps 1.txt the
        // latest version for the other tests.
        File saved = new File("data/r1/2.txt");
        try {
            assertEquals(2, service.fileSave(input("r1.txt")).getData().getFile().get("version"));
            assertEquals("hi", new String(Files.readAllBytes(saved.toPath())));
            // A size of 2 shows that getFileInfo now picks 2.txt over 1.txt.
            assertEquals(2L, service.getFileInfo("r1", "").getData().getFile().get("size"));
        } finally {
            saved.delete();
        }
        assertEquals("fileSave error", service.fileSave(input("r9.txt")).getData().getMessage());
    }

    @Test
    public void userInfoListsKnownUsers() {
        // u9 is not in users.json, so only u1 comes back.
        assertEquals("[{\"name\":\"Alice\",\"id\":\"u1\"}]", service.getUserInfo(Arrays.asList("u1", "u9")).getData().getUsers().toString());
        // Looping over a null list throws, and the service is expected to report that as a
        // message.
        assertEquals("getUserInfo error", service.getUserInfo(null).getData().getMessage());
    }

    @Test
    public void queryIndexDataLeavesOutUnknownIndicator() {
        String param = "{\"period\":\"2024-12\",\"indexes\":[\"revenue\",\"profit\",\"x\"]}";
        // x has no entry in index.json and is left out, and the rest keep the order of the
        // request.
        assertEquals("{revenue=1350, profit=410.25}", service.queryIndexData(JSON.parseObject(param)).getData().toString());
    }

    @Test
    public void queryIndexDataTwoLeavesOutUnknownPeriod() {
        String param = "{\"index\":\"revenue\",\"periods\":[\"2024-11\",\"2024-12\",\"x\"]}";
        assertEquals("{2024-11=1200.5, 2024-12=1350}", service.queryIndexDataTwo(JSON.parseObject(param)).getData().toString());
    }

    private static WpsSaveFileInput input(String fileName) {
        // Parsing JSON means fastjson decodes the fileData string from Base64 into bytes.
        return JSON.parseObject("{\"fileName\":\"" + fileName + "\",\"fileData\":\"aGk=\"}", WpsSaveFileInput.class);
    }
}

/*
 * Sends commands to a local StandInServer over plain HTTP, with no Android involved. Each test
 * POSTs url-encoded forms to command paths and reads back the JSON reply. A new server is started
 * before every test and stopped after it, so rows saved in one test are not seen by another. Each
 * test saves rows first and then checks what the read commands return.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.StandInServer;

/**
 * The device part's commands on the stand-in server: treatment records count per type and month
 * on the home page, and the stage training resumes from the last stage saved.
 */
public class MmkCommandsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sends the form as UTF-8 and reads the whole reply body in one go: the \A delimiter makes
     * Scanner.next() return everything up to the end of input. getInputStream throws on HTTP error
     * codes, so a status such as 404 can only come back as a field inside the JSON.
     */
    private JsonObject post(String command, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/" + command).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    @Test
    public void homePageCountsTheMonthsRecordsPerType() throws Exception {
        // Two chcr rows fall in March and one p1 row in April. For 2024-03 the home command must
        // therefore count 2 chcr and 0 p1, and list both March days joined by a comma.
        post("npy_recovery/2.6.0/saveRecord", "userId=100001&recoveryType=chcr&startTimeYMD=2024-03-05&maxStrength=12");
        post("npy_recovery/2.6.0/saveRecord", "userId=100001&recoveryType=chcr&startTimeYMD=2024-03-07&maxStrength=9");
        post("npy_recovery/2.6.0/saveRecord", "userId=100001&recoveryType=p1&startTimeYMD=2024-04-01&maxStrength=5");

        JsonObject home = post("npy_recovery/2.6.0/getRecordsHome", "userId=100001&startTimeYM=2024-03").getAsJsonObject("content");
        assertEquals(2, home.get("chcr").getAsInt());
        assertEquals(0, home.get("p1").getAsInt());
        assertEquals("2024-03-05,2024-03-07", home.get("days").getAsString());

        // The per-type list for the same month returns both chcr rows.
        JsonObject records = post("npy_recovery/2.6.0/getRecords", "userId=100001&recoveryType=chcr&startTimeYM=2024-03").getAsJsonObject("content");
        assertEquals(2, records.getAsJsonArray("records").size());
    }

    @Test
    public void stageTrainingResumesFromTheLastSavedStage() throws Exception {
        // Before anything is saved, the info command answers with status 404 in its JSON.
        assertEquals(404, post("npy_exercise/2.6.0/getExerciseInfo", "userId=100001&mode=PDJ").get("status").getAsInt());

        // One saved run at seq 2 on day 3 comes back as seq 2 and seqDays 3, the values a stage
        // training resumes from.
        post("npy_exercise/2.6.0/saveExerciseRecord", "userId=100001&mode=PDJ&seq=2&days=3&actualTime=300&actualCount=40");
        JsonObject info = post("npy_exercise/2.6.0/getExerciseInfo", "userId=100001&mode=PDJ").getAsJsonObject("content");
        assertEquals(2, info.get("seq").getAsInt());
        assertEquals(3, info.get("seqDays").getAsInt());
    }
}

/*
 * Checks the submit route for a photo: the file is written to storage and its file: URL is kept as
 * viewurl. tb_drone and tb_app_media each get a row under the given id, holding take-off values
 * from the request parameters and the position from keymetadatas.
 */
package com.garralin.drone;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * A photo submitted with its file goes to object storage and into the Drone and AppMedia rows.
 */
class SubmitterTest extends JobTestBase {

    @Test
    void aPhotoIsStoredWithItsRows() throws Exception {
        String id = unique("photo");
        byte[] photo = {1, 2, 3, 4};
        String answer = json(multipart("/dronecenter/api/drone/submitter").file(new MockMultipartFile("file", photo))
                .param("id", id).param("tbid", "TB1").param("format", "jpg").param("token", "t").param("appkey", "app1")
                .param("takeOffLon", "114.35").param("takeOffLat", "-30.5").param("takeOffRelHeight", "12.25")
                .param("keymetadatas", "{\"pssj\":\"2026-12-17 10:20:30\",\"longitude\":114.3512,\"latitude\":30.5523}")).getString("data");
        // The answer's data is the id that was sent in.
        assertEquals(id, answer);

        Map<String, Object> drone = jdbc.queryForMap("select * from tb_drone where id = ?", id);
        // The take_off columns come back as Float, so float literals are compared; the negative
        // latitude is kept as sent.
        assertEquals(114.35f, drone.get("take_off_lon"));
        assertEquals(-30.5f, drone.get("take_off_lat"));
        assertEquals(12.25f, drone.get("take_off_rel_height"));
        // longitude comes from the keymetadatas JSON, not from the take-off parameters.
        assertEquals(114.3512f, drone.get("longitude"));
        String viewurl = (String) drone.get("viewurl");
        // viewurl is "file:" followed by a path, and the bytes at that path equal the upload.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get(viewurl.substring("file:".length()))));

        Map<String, Object> media = jdbc.queryForMap("select * from tb_app_media where id = ?", id);
        assertEquals(viewurl, media.get("serverpath"));
        // tb_app_media keeps the same height as a Double, and its lat comes from keymetadatas.
        assertEquals(12.25, media.get("take_off_height"));
        assertEquals(30.5523, media.get("lat"));
        assertEquals(1, media.get("type"));
    }

    @Test
    void anEmptyTokenIsRefused() {
        // The request is refused on the empty token even though no file is attached.
        assertRefused("token不能为空", multipart("/dronecenter/api/drone/submitter").param("format", "jpg").param("token", ""));
    }
}

package com.garralin.landteam.landcloud.core.service.base;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the landcloud core's object storage: writes each object under the folder oss.folder
 * at its key's path and answers its address, oss.base-url followed by the key.
 */
@Service
public class DefaultOssOperatorService {

    @Value("${oss.folder}")
    private String folder;

    @Value("${oss.base-url}")
    private String baseUrl;

    public String sendObject2Oss(String key, InputStream input) throws IOException {
        Path target = Paths.get(folder, key);
        Files.createDirectories(target.getParent());
        try (InputStream in = input) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return baseUrl + key;
    }
}

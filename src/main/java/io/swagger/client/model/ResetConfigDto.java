package io.swagger.client.model;

import java.util.List;

/** Versions whose stored data is cleared once more on start. */
public class ResetConfigDto {
    private List<String> versions = null;

    public List<String> getVersions() {
        return versions;
    }
}

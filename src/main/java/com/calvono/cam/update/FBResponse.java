/*
 * Plain holder of a stream's id and four link strings, plain and secure, primary and secondary,
 * each with a getter and setter. Nothing is set by default or checked, so any field can be null
 * until set. The secondary entries are single strings despite their plural names.
 */
package com.calvono.cam.update;

/**
 * The links of a live stream, as JsonPariseUtils reads them.
 */
public class FBResponse {
    private String id;
    private String stream_url;
    private String secure_stream_url;
    private String stream_secondary_urls;
    private String secure_stream_secondary_urls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getSecure_stream_url() {
        return secure_stream_url;
    }

    public void setSecure_stream_url(String secure_stream_url) {
        this.secure_stream_url = secure_stream_url;
    }

    public String getStream_secondary_urls() {
        return stream_secondary_urls;
    }

    public void setStream_secondary_urls(String stream_secondary_urls) {
        this.stream_secondary_urls = stream_secondary_urls;
    }

    public String getSecure_stream_secondary_urls() {
        return secure_stream_secondary_urls;
    }

    public void setSecure_stream_secondary_urls(String secure_stream_secondary_urls) {
        this.secure_stream_secondary_urls = secure_stream_secondary_urls;
    }
}

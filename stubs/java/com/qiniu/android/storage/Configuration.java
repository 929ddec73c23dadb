// Stands in for Qiniu's com.qiniu.android.storage.Configuration and its Builder. The settings are
// kept; the upload goes to the backend stand-in, which is reached as its base URL says.
package com.qiniu.android.storage;

public class Configuration {

    public final boolean useHttps;
    public final boolean useConcurrentResumeUpload;

    private Configuration(Builder builder) {
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
    }

    public static class Builder {

        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean use) {
            this.useConcurrentResumeUpload = use;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

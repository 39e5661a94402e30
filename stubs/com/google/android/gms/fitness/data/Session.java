// Stand-in for Google Fit's com.google.android.gms.fitness.data.Session with its Builder.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {
    private final String name;
    private final String description;
    private final String identifier;
    private final String activity;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private Session(Builder builder) {
        name = builder.name;
        description = builder.description;
        identifier = builder.identifier;
        activity = builder.activity;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private String name;
        private String description;
        private String identifier;
        private String activity = "unknown";
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder() {
        }

        public Builder setName(String name) {
            if (name.length() > 100) {
                throw new IllegalArgumentException("Session name cannot exceed 100 characters");
            }
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            if (description.length() > 1000) {
                throw new IllegalArgumentException("Session description cannot exceed 1000 characters");
            }
            this.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            if (identifier == null || identifier.trim().isEmpty()) {
                throw new IllegalArgumentException("Session identifier cannot be empty");
            }
            this.identifier = identifier;
            return this;
        }

        /**
         * Any string is kept as given, while Google Fit maps the name to a known activity type, so
         * an unknown name reads back as "unknown".
         */
        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            if (time <= 0L) {
                throw new IllegalStateException("Start time should be positive.");
            }
            startTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            if (time < 0L) {
                throw new IllegalStateException("End time should be positive.");
            }
            endTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Session build() {
            if (startTimeMillis <= 0L) {
                throw new IllegalStateException("Start time should be specified.");
            }
            if (endTimeMillis != 0L && endTimeMillis <= startTimeMillis) {
                throw new IllegalStateException("End time should be later than start time.");
            }
            if (identifier == null) {
                identifier = (name == null ? "" : name) + startTimeMillis;
            }
            return new Session(this);
        }
    }
}

// Stand-in for Google Fit's com.google.android.gms.fitness.data.DataType (the one type the app
// uses, with the OAuth scopes that read and write it).
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment",
            "https://www.googleapis.com/auth/fitness.activity.read", "https://www.googleapis.com/auth/fitness.activity.write");

    private final String name;
    public final String readScope;
    public final String writeScope;

    private DataType(String name, String readScope, String writeScope) {
        this.name = name;
        this.readScope = readScope;
        this.writeScope = writeScope;
    }
}

// Stand-in for Google Fit's com.google.android.gms.fitness.FitnessActivities.
package com.google.android.gms.fitness;

public class FitnessActivities {
    public static final String CIRCUIT_TRAINING = "circuit_training";
}

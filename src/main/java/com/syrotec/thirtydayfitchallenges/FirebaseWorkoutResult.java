/*
 * Bean-style holder whose setters take primitives, while workoutId and exerciseCount are stored
 * boxed, so those two read back as null until they are set.
 */
package com.syrotec.thirtydayfitchallenges;

/**
 * One saved challenge result: its challenge id, time, days completed and number of exercises.
 */
public class FirebaseWorkoutResult {

    /**
     * Boxed, so getWorkoutId returns null on a new object, unlike daysCompleted, which starts at
     * 0.
     */
    public Integer workoutId;
    public long dateTime;
    public int daysCompleted;
    public Integer exerciseCount;

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDaysCompleted(int daysCompleted) {
        this.daysCompleted = daysCompleted;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public Integer getWorkoutId() {
        return workoutId;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public int getDaysCompleted() {
        return daysCompleted;
    }
}

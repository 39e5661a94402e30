/*
 * Data holder for one workout challenge and its exercises, set through fill and read by
 * WorkoutAdapter and the schedule builder. All numbers are boxed Integers and stay null until set.
 * WorkoutAdapter unboxes id, kind, totalDays and level, so those must be filled before a row is
 * bound.
 */
package com.syrotec.thirtydayfitchallenges;

public class WorkoutDay {
    /**
     * WorkoutAdapter treats -1 as the pro row, and ids of 101 and above follow the same pro unlock
     * rule.
     */
    public Integer id;
    /**
     * Picks the text layout in WorkoutAdapter: 0 or 1 show title and subtitle, 2 the day schedule,
     * 3 the completion date.
     */
    public Integer kind;
    public String title;
    public String subtitle;
    /**
     * Length of the challenge in days; progress equal to this counts as finished and shows day 1.
     */
    public Integer totalDays;
    public Integer daysRest;
    /**
     * For kind 2 it names the level string, and for kind 3 the badge, with 0 to 4 mapped.
     */
    public Integer level;
    public Integer exercisesPerDay;
    public Exercise[] exercises;

    /**
     * Returns daysRest, the number of rest days.
     */
    public Integer getDaysRest() {
        return daysRest;
    }
    public Integer getTotalDays() {
        return totalDays;
    }
    public Exercise[] getExercises() {
        return exercises;
    }
    public Integer getExercisesPerDay() {
        return exercisesPerDay;
    }
    public Integer getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    /**
     * sortOrder is accepted but not stored.
     */
    public void fill(Integer id, Integer kind, String title, String subtitle, Integer totalDays, Integer daysRest, Integer level, Integer exercisesPerDay, Integer sortOrder, Exercise[] exercises) {
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.totalDays = totalDays;
        this.daysRest = daysRest;
        this.level = level;
        this.exercisesPerDay = exercisesPerDay;
        this.exercises = exercises;
    }

    /**
     * One exercise of a challenge, with a count range and count type; its fields are assigned
     * directly since it has no setters.
     */
    public static class Exercise {
        public Integer id;
        public Integer countMax;
        public Integer countMin;
        public Integer countTypeId;
        public Integer sortOrder;

        public Integer getId() {
            return id;
        }
        public Integer getCountMax() {
            return countMax;
        }
        public Integer getCountMin() {
            return countMin;
        }
        public Integer getCountTypeId() {
            return countTypeId;
        }
        public Integer getSortOrder() {
            return sortOrder;
        }
    }
}

/*
 * Plain holder for one exercise's fields; the getters return the fields unchanged, and
 * getExerciseType returns imageName.
 */
package app.workout;

/**
 * One row of the exercise table. The name comes from the string resource
 * db_Exercise_%03d_Name; the other fields are the row's columns.
 */
public class Exercise {
    public Integer id;
    /**
     * The only primitive field, so it reads 0 when never set.
     */
    public int category;
    public Integer countTypeId;
    public String name;
    public String url;
    public String imageName;
    public String animationName;
    /**
     * Boxed, so getMirror returns null when the flag is unset, and callers that unbox it must
     * check for null first.
     */
    public Integer flipHorizontal;

    public String getName() {
        return name;
    }

    public String getAnimationFileName() {
        return animationName;
    }

    public String getMediaUrl() {
        return url;
    }

    // The drawable name of the exercise's still image.
    public String getExerciseType() {
        return imageName;
    }

    public Integer getMirror() {
        return flipHorizontal;
    }
}

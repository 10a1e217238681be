package callavio.com.worldfree4umovies.models.movie_images;

import com.google.gson.annotations.SerializedName;

/**
 * One image of the details header pager; filePath is relative, e.g. "/x.jpg".
 */
public class Poster {
    @SerializedName("file_path")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

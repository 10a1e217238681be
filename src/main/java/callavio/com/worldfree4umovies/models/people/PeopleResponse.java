package callavio.com.worldfree4umovies.models.people;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of popular or searched people.
 */
public class PeopleResponse {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}

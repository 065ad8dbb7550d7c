/*
 * Holds the status the API client reports for one request.
 */
package unnamed;

/**
 * A reply of the API client: its status.
 */
public final class ApiResponse {
    public final ActionResult result;

    ApiResponse(ActionResult result) {
        this.result = result;
    }
}

package cl.calnovia.pagoappsdk.domain.wrapper

/**
 * Status of a request: whether it was started, and how its result came back
 */
enum class RequestStatus {
    REQUESTED,
    NOT_REQUESTED,
    REQUEST_OK,
    REQUEST_CANCELLED_WITH_ERROR,
    REQUEST_CANCELLED_WITHOUT_ERROR,
    REQUEST_ERROR
}

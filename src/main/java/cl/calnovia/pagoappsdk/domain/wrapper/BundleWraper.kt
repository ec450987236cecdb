package cl.calnovia.pagoappsdk.domain.wrapper

import android.os.Parcelable

/**
 * Wraps the status of a request together with its response, if any
 */
class BundleWraper(val status: RequestStatus, val response: Parcelable?)

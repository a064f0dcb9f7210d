/*
 * A user-export request carrying one e-mail address that may be null.
 */
package com.app.tgtg.model.remote.privacy

class ExportUserRequest(val email: String?)

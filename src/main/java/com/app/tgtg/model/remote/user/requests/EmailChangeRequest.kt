/*
 * Carries only the new e-mail address, in a property named new_email.
 */
package com.app.tgtg.model.remote.user.requests

class EmailChangeRequest(val new_email: String)

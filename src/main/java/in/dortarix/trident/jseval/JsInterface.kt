package `in`.dortarix.trident.jseval

/** What the OTP script page reaches as window.TBridge; the SDK exposes nothing to it beyond the name. */
internal class JsInterface

package `in`.dortarix.trident.core

import `in`.dortarix.trident.security.CertificateStatus
import kotlinx.coroutines.flow.Flow

/** Takes the certificate rotation's state once it is known (a pending createTransaction). */
internal typealias FlowConsumer = (Flow<CertificateStatus>) -> Unit

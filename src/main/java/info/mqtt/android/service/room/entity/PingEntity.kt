/*
 * Records one ping attempt, with its time, client, server and outcome.
 */
package info.mqtt.android.service.room.entity

data class PingEntity(
    val timestamp: Long,
    var clientId: String?,
    var serverURI: String?,
    val success: Boolean,
    var message: String? = null,
)

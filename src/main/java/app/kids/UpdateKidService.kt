/*
 * Declares the suspending call that sends an update for a kid.
 */
package app.kids

import com.selvoro.obderix.connect.kids.updatekidservice.dto.UpdateKidRequest

interface UpdateKidService {
    suspend  fun updateKid(updateKidRequest: UpdateKidRequest)
}

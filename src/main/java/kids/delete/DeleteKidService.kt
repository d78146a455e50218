/*
 * A suspending contract for removing the kid described by a DeleteKidRequest.
 */
package kids.delete

import com.selvoro.obderix.connect.kids.deletekidservice.dto.DeleteKidRequest

interface DeleteKidService {
    suspend fun deleteKid(deleteKidRequest: DeleteKidRequest)
}

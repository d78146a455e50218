/*
 * Suspending contract that submits one CreateKidRequest and returns nothing on success.
 */
package kids.createkid

import com.selvoro.obderix.connect.kids.createkidservice.dto.CreateKidRequest

interface CreateKidService {

    suspend fun createKid(createKidRequest: CreateKidRequest)
}

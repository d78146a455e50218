/*
 * Holds one int compile-time constant under a resource-style name, which the compiler inlines into
 * callers.
 */
package obderix.connect.ipc;

public final class FamilyManagementResources {
    public static final int family_management_remaining_spots = 2131820546;

    public FamilyManagementResources() {
    }
}

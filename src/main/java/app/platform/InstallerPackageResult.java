/*
 * Immutable pair of an installer package name, which may be null, and whether looking it up
 * failed; equality and hashing use both fields.
 */
package app.platform;

import java.util.Objects;

public final class InstallerPackageResult {
    public final String packageName;
    public final boolean lookupFailed;

    public InstallerPackageResult(String packageName, boolean lookupFailed) {
        this.packageName = packageName;
        this.lookupFailed = lookupFailed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallerPackageResult)) {
            return false;
        }
        InstallerPackageResult installerPackageResult = (InstallerPackageResult) obj;
        // Objects.equals keeps two null package names equal.
        return Objects.equals(this.packageName, installerPackageResult.packageName) && this.lookupFailed == installerPackageResult.lookupFailed;
    }

    @Override
    public final int hashCode() {
        String name = this.packageName;
        // A null name counts as 0; for example, a null name with lookupFailed true hashes to 0 *
        // 31 + Boolean.hashCode(true) = 1231.
        return Boolean.hashCode(this.lookupFailed) + ((name == null ? 0 : name.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "InstallerPackageResult(packageName=" + this.packageName + ", lookupFailed=" + this.lookupFailed + ")";
    }
}

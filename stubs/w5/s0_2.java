// Stand-in for a Play services interface that BackupHelper implements (not on Maven Central).
package w5;

public interface s0_2 {
}

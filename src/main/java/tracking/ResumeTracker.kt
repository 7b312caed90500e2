package tracking

/**
 * Counts how often the main screen has been resumed.
 */
class ResumeTracker {
    var resumeCount = 0
        private set

    fun onResumed() {
        resumeCount++
    }

    companion object {
        private val instance = ResumeTracker()

        @JvmStatic
        fun getInstance(): ResumeTracker = instance
    }
}

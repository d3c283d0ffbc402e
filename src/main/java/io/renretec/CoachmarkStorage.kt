/*
 * Declares the boolean flag store that coachmark code reads, sets, removes and lists;
 * implementations decide where values persist.
 */
package io.renretec

/**
 * Keeps coachmark flags (for example "already shown") across runs, so a coachmark is not shown
 * again once dismissed.
 */
interface CoachmarkStorage {

  /** The stored value of [key], or [defaultValue] when it has none. */
  fun getBoolean(key: String, defaultValue: Boolean): Boolean

  fun putBoolean(key: String, value: Boolean)

  /**
   * After removal, getBoolean returns the caller's default again.
   */
  fun remove(key: String)

  /** The keys that hold a value. */
  fun getAllKeys(): Set<String>
}

/*
 * Tests the file helpers against a small temporary tree made of a root, one subdirectory and two
 * text files. The tests cover the walk order in both directions, sequences built from a seed and a
 * next function or from a mapped sequence, recursive deletion, path resolution and line reading.
 */
package app.io.files

import app.io.files.deleteRecursively
import app.io.files.resolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class FileTreeWalkTest {
    @get:Rule
    val temp = TemporaryFolder()

    /**
     * Builds root/a.txt and root/sub/b.txt, and the rule gives each test a fresh temporary folder.
     */
    private fun tree(): File {
        val root = temp.newFolder("root")
        File(root, "sub").mkdir()
        File(root, "a.txt").writeText("a")
        File(root, "sub/b.txt").writeText("b")
        return root
    }

    @Test
    fun walkGivesDirectoriesAfterOrBeforeTheirContents() {
        val root = tree()
        val sub = File(root, "sub")
        val b = File(sub, "b.txt")
        // The default walk is bottom-up, so contents come before their directory and the root
        // comes last.
        val bottomUp = FileSequence(root).toList()
        assertEquals(root, bottomUp.last())
        assertTrue(bottomUp.indexOf(b) < bottomUp.indexOf(sub))
        val topDown = FileSequence(root).apply { direction = WalkDirection.TOP_DOWN }.toList()
        assertEquals(root, topDown.first())
        assertTrue(topDown.indexOf(sub) < topDown.indexOf(b))
        // Both orders yield the same four entries, only arranged differently.
        assertEquals(setOf(root, sub, b, File(root, "a.txt")), topDown.toSet())
        assertEquals(topDown.toSet(), bottomUp.toSet())
    }

    @Test
    fun generatedAndTransformedSequences() {
        val root = tree()
        val b = File(root, "sub/b.txt")
        // Starting at b and stepping to the parent until next returns null at root gives b, then
        // sub, then root.
        val parents = FileSequence({ b }, { if (it == root) null else it.parentFile })
        assertEquals(listOf(b, b.parentFile, root), parents.toList())
        // Each element of the source sequence is mapped, so the bare name b.txt becomes the file
        // under sub.
        assertEquals(listOf(b), FileSequence(sequenceOf(File("b.txt"))) { File(root, "sub/" + it.name) }.toList())
    }

    @Test
    fun deleteRecursivelyRemovesTheTree() {
        val root = tree()
        root.deleteRecursively()
        assertFalse(root.exists())
    }

    @Test
    fun resolveJoinsRelativePathsAndKeepsRootedOnes() {
        assertEquals(File("/a/b"), File("/a").resolve("b"))
        assertEquals(File("/b"), File("/").resolve("b"))
        // A rooted argument replaces the base path instead of being appended to it.
        assertEquals(File("/x"), File("/a").resolve("/x"))
    }

    @Test
    fun lineReaderGivesEachLine() {
        // The trailing newline does not produce an empty last line.
        assertEquals(listOf("one", "two"), LineReader("one\ntwo\n".reader().buffered()).toList())
    }
}

/*
 * Drives MainViewModel against StandInServer, which a test starts when it needs it and stopServer
 * stops after each test. Three cases are covered. Loading parses the served categories and their
 * templates, and loading with no server posts an error and leaves mainData empty. Opening a
 * template downloads its .pag file into the external cache dir, posts the file's layers with
 * resultStatus 0, and opens the same file again from the cache once the server is gone.
 */
package com.obvinix.function.viewmodels

import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun loadTemplatesFillsMainDataWithTheServedCategories() {
        server = StandInServer.start()
        val viewModel = MainViewModel()
        viewModel.loadTemplates()
        val classes = viewModel.mainData.await()!!.templateListData!!.classes!!
        assertEquals(listOf("birthday", "travel", "love"), classes.map { it.title!!.key_name })
        assertEquals(listOf("balloons", "party"), classes[0].detail!!.map { it.title!!.key_name })
    }

    @Test
    fun loadTemplatesWithTheServerStoppedPostsTheError() {
        // No server is started here, so the load has nothing to connect to.
        val viewModel = MainViewModel()
        viewModel.loadTemplates()
        assertNotNull(viewModel.errorLive.await())
        assertEquals(null, viewModel.mainData.value)
    }

    @Test
    fun openTemplateDownloadsTheFileAndPostsItsLayersThenReusesTheCachedCopy() {
        val app = RuntimeEnvironment.getApplication()
        server = StandInServer.start()
        val viewModel = MainViewModel()
        viewModel.loadTemplates()
        val template = viewModel.mainData.await()!!.templateListData!!.classes!![0].detail!![0]
        // The cached copy is deleted first, so the first open has to download the file.
        val cached = File(app.externalCacheDir, "balloons.pag").apply { delete() }

        viewModel.openTemplate(template, app)
        val replacer = viewModel.fileLive.await()!!
        assertEquals(0, viewModel.resultStatus.await())
        // The served template has two editable layers, 0 and 1, which start at 0 and 2000000.
        assertEquals(listOf(0, 1), replacer.layers.map { it.editableIndex })
        assertEquals(listOf(0L, 2000000L), replacer.layers.map { it.startTime })
        assertEquals(template.size!!.fileSize, cached.length())

        // the cached file has the served size: it is loaded again without the server
        server!!.stop()
        server = null
        // A new view model keeps nothing from the first one in memory, so the only source it can
        // open is the cached file.
        val reopened = MainViewModel()
        reopened.openTemplate(template, app)
        assertEquals(listOf(0, 1), reopened.fileLive.await()!!.layers.map { it.editableIndex })
    }
}

/*
 * iniciarEAbrir does all setup per call: a fresh server, the given lines, then 200 ticks,
 * returning everything printed, from which the tests read the opening frames, click results and
 * the saved file.
 */
package me.Daniel.SupplyBox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleServer;

/**
 * Part 002 in the stand-in server: 001's plugin.yml and Main, with this part's SupplyBox.
 */
class SupplyBoxTest {

	@TempDir
	File pasta;
	final List<String> saida = new ArrayList<>();
	ConsoleServer servidor;

	List<String> iniciarEAbrir(String... linhas) throws Exception {
		Bukkit.out = saida::add;
		// URLClassLoader searches its URLs in order, so this part's SupplyBox class is found
		// before part 001's.
		servidor = new ConsoleServer(pasta, SupplyBox.class.getProtectionDomain().getCodeSource().getLocation(),
				Main.class.getProtectionDomain().getCodeSource().getLocation());
		saida.clear();
		for (String linha : linhas) servidor.run(linha);
		for (int i = 0; i < 200; i++) servidor.tick();
		return new ArrayList<>(saida);
	}

	@Test
	void abrirMostraACaixaAteARevelacao() throws Exception {
		List<String> linhas = iniciarEAbrir("eco Bia 100000", "Bia /caixa comprar", "Bia /caixa abrir");
		// Entry 3, after the balance and two purchase lines, is the first view of the box, with
		// every one of its 36 slots a pane with data 15.
		String aberta = linhas.get(3);
		for (int slot = 0; slot < 36; slot++) assertTrue(aberta.contains(" " + slot + ":STAINED_GLASS_PANE:15"), aberta);
		// Level-up sounds are played to the world 24 times within the 200 ticks.
		assertEquals(24, linhas.stream().filter("[world] sound ENTITY_PLAYER_LEVELUP"::equals).count());

		// The last frame showing Supply Box in slot 0 is the reveal: among slots 10 to 34 only
		// slot 17 still holds a pane.
		String fim = linhas.stream().filter(l -> l.startsWith("[Bia] sees 'Supply Box' 0:Supply Box")).reduce((a, b) -> b).get();
		for (int slot = 10; slot <= 34; slot++) assertEquals(slot == 17, fim.contains(" " + slot + ":STAINED_GLASS_PANE"), fim);
		saida.clear();
		// After the reveal, 100 more ticks print nothing.
		for (int i = 0; i < 100; i++) servidor.tick();
		assertTrue(saida.isEmpty());
	}

	@Test
	void cliquesNaCaixa() throws Exception {
		iniciarEAbrir("eco Bia 100000", "Bia /caixa comprar", "Bia /caixa abrir");
		saida.clear();
		// Slot 12 is cancelled; the first click on 17 closes the box and is cancelled; the second
		// lands in Bia's own inventory and passes; a box opened by hand then passes a click on
		// empty slot 0.
		servidor.run("click Bia 12");
		servidor.run("click Bia 17");
		servidor.run("click Bia 17");
		servidor.player("Bia").openInventory(Bukkit.createInventory(null, 9, "§6§lSupply Box"));
		servidor.run("click Bia 0");
		assertEquals(Arrays.asList("[Bia] click cancelled", "[Bia] closes the inventory", "[Bia] click cancelled", "[Bia] click not cancelled",
				"[Bia] sees 'Supply Box'", "[Bia] click not cancelled"), saida);
	}

	@Test
	void entrarSalvaACaixa() throws Exception {
		// A start with no join leaves no caixa.yml; a later start on the same folder with a join
		// writes it.
		iniciarEAbrir();
		assertFalse(new File(pasta, "plugins/SupplyBox/caixa.yml").exists());
		iniciarEAbrir("join Bia");
		assertTrue(new File(pasta, "plugins/SupplyBox/caixa.yml").exists());
	}

}

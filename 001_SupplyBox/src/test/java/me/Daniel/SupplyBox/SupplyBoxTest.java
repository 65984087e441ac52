/*
 * Drives the plug-in end to end through a ConsoleServer: each test starts it in a temporary
 * folder, feeds console lines and ticks, and compares the printed output against the expected
 * messages, inventories, sounds and the keys saved in caixa.yml.
 */
package me.Daniel.SupplyBox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleServer;

/**
 * Part 001 in the stand-in server, started through plugin.yml and Main as the server does.
 */
class SupplyBoxTest {

	@TempDir
	File pasta;
	final List<String> saida = new ArrayList<>();
	ConsoleServer servidor;

	void iniciar() throws Exception {
		// Set before the server is made, so its enabled line is captured too.
		Bukkit.out = saida::add;
		// A second call, as in keysSobrevivemAoReinicio, restarts the plug-in on the same folder
		// and so reads the same caixa.yml.
		servidor = new ConsoleServer(pasta, Main.class.getProtectionDomain().getCodeSource().getLocation());
	}

	List<String> digitar(String... linhas) throws Exception {
		// Clears earlier output so the result holds only what these lines printed.
		saida.clear();
		for (String linha : linhas) servidor.run(linha);
		return new ArrayList<>(saida);
	}

	List<String> ticks(int quantos) {
		saida.clear();
		for (int i = 0; i < quantos; i++) servidor.tick();
		return new ArrayList<>(saida);
	}

	File caixaYml() {
		return new File(pasta, "plugins/SupplyBox/caixa.yml");
	}

	String keys() throws Exception {
		// Whitespace runs collapse to one space, so a nested entry such as Ana with Keys 2 under
		// it compares as "Ana: Keys: 2".
		return new String(Files.readAllBytes(caixaYml().toPath()), StandardCharsets.UTF_8).replaceAll("\\s+", " ").trim();
	}

	@Test
	void iniciaEServeAAjuda() throws Exception {
		iniciar();
		assertEquals(Arrays.asList("SupplyBox enabled"), saida);
		List<String> ajuda = digitar("Ana /caixa");
		assertEquals(9, ajuda.size());
		assertEquals("[Ana] Use: /caixa comprar", ajuda.get(3));
		assertEquals("[Ana] Use: /caixa abrir", ajuda.get(5));
	}

	@Test
	void comprarPedeCemMilCoins() throws Exception {
		iniciar();
		String recusa = "[Ana] Para comprar uma key de Supply Box você precisa de -100,000.00 coins";
		// 99999 is one below the price, so the purchase is refused and no key file is written.
		assertEquals(Arrays.asList("[economy] Ana has 99999.0", recusa), digitar("eco Ana 99999", "Ana /caixa comprar"));
		assertFalse(caixaYml().exists());

		// Depositing 100001 on top of 99999 gives 200000: two purchases of 100000 succeed, the
		// third is refused, and eco Ana 0 deposits nothing and prints the 0.0 left.
		List<String> compras = digitar("eco Ana 100001", "Ana /caixa comprar", "Ana /caixa comprar", "Ana /caixa comprar", "eco Ana 0");
		assertEquals(Arrays.asList("[economy] Ana has 200000.0",
				"[Ana] Você adiquiriu uma key de Supply Box", "[Ana] -100,000.00",
				"[Ana] Você adiquiriu uma key de Supply Box", "[Ana] -100,000.00",
				recusa, "[economy] Ana has 0.0"), compras);
		assertEquals("Ana: Keys: 2", keys());
	}

	@Test
	void abrirGastaAKeyEDaOPremio() throws Exception {
		iniciar();
		assertEquals(Arrays.asList("[Ana] Você não tem nenhuma key! Para comprar digite: /caixa comprar"), digitar("Ana /caixa abrir"));
		// A refused opening schedules nothing, so 200 ticks print nothing.
		assertTrue(ticks(200).isEmpty());

		// Three lines: balance, purchase message and amount; abrir itself prints nothing until
		// ticks run.
		assertTrue(digitar("eco Ana 100000", "Ana /caixa comprar", "Ana /caixa abrir").size() == 3);
		// The key is spent when abrir runs, before any animation tick.
		assertEquals("Ana: Keys: 0", keys());

		// Within 200 ticks the animation gives 20 clicks, 21 redraws of the box and 10 fireworks.
		List<String> animacao = ticks(200);
		assertEquals(20, animacao.stream().filter("[Ana] sound CLICK"::equals).count());
		assertEquals(21, animacao.stream().filter(l -> l.startsWith("[Ana] sees 'Supply Box'")).count());
		assertEquals(10, animacao.stream().filter("[world] Firework spawned"::equals).count());
		// The prize is read from the receives line that addItem prints just before the level-up
		// sound.
		int i = animacao.indexOf("[Ana] sound LEVEL_UP");
		String premio = animacao.get(i - 1).substring("[Ana] receives ".length());
		String caixa = "[Ana] sees 'Supply Box'";
		for (int slot = 0; slot < 9; slot++) caixa += " " + slot + ":" + premio;
		assertEquals(caixa, animacao.get(i + 1));
		// The broadcast drops the " x" amount suffix that ItemStack.toString adds above one.
		assertEquals("[broadcast] Supply Box: Jogador: Ana Acabou de adiquirir uma: " + premio.replaceAll(" x\\d+$", "") + " na Supply Box", animacao.get(i + 2));
		// The animation task has ended, so further ticks print nothing.
		assertTrue(ticks(200).isEmpty());

		// Filling all 36 slots leaves addItem no room, so the prize is dropped in the world
		// instead.
		for (int slot = 0; slot < 36; slot++) servidor.player("Ana").getInventory().addItem(new ItemStack(Material.CHEST, 1, (short) 0));
		digitar("eco Ana 100000", "Ana /caixa comprar", "Ana /caixa abrir");
		animacao = ticks(200);
		assertTrue(animacao.get(animacao.indexOf("[Ana] sound LEVEL_UP") - 1).startsWith("[world] drops "));
	}

	@Test
	void cliquesNaSupplyBox() throws Exception {
		iniciar();
		digitar("eco Ana 100000", "Ana /caixa comprar", "Ana /caixa abrir");
		// One tick starts the animation; a click during it is cancelled.
		ticks(1);
		assertEquals(Arrays.asList("[Ana] click cancelled"), digitar("click Ana 3"));

		// A box made here with the plug-in's title: the empty slot 0 passes a click, while the
		// pane with data 15 in slot 1 closes it and cancels the click.
		Inventory caixa = Bukkit.createInventory(null, 9, "§6§lSupply Box");
		caixa.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15));
		servidor.player("Ana").openInventory(caixa);
		assertEquals(Arrays.asList("[Ana] click not cancelled"), digitar("click Ana 0"));
		// Closing clears the open inventory, so the next click lands in Ana's own inventory.
		assertEquals(Arrays.asList("[Ana] closes the inventory", "[Ana] click cancelled"), digitar("click Ana 1"));

		servidor.player("Ana").getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0));
		// Slot 0 of her own inventory now holds the sword and the click still passes.
		assertEquals(Arrays.asList("[Ana] click not cancelled"), digitar("click Ana 0"));
	}

	@Test
	void entrarSalvaACaixa() throws Exception {
		iniciar();
		assertFalse(caixaYml().exists());
		digitar("join Ana");
		// Joining alone writes caixa.yml.
		assertTrue(caixaYml().exists());
	}

	@Test
	void consoleNaoUsaACaixa() throws Exception {
		iniciar();
		// Console commands print nothing, so onCommand returned true for each; a false would make
		// the server echo the label.
		assertTrue(digitar("/caixa", "/caixa comprar", "/caixa abrir").isEmpty());
		assertTrue(ticks(200).isEmpty());
	}

	@Test
	void keysSobrevivemAoReinicio() throws Exception {
		iniciar();
		digitar("eco Ana 100000", "Ana /caixa comprar");
		iniciar();
		// The first abrir after restart spends the saved key silently; the second finds none.
		assertTrue(digitar("Ana /caixa abrir").isEmpty());
		assertEquals(Arrays.asList("[Ana] Você não tem nenhuma key! Para comprar digite: /caixa comprar"), digitar("Ana /caixa abrir"));
	}

}

package app.locale.es;

public class SpanishTextResources extends LocalizedStrings {

	@Override public String selectGame()                    { return "Seleccione juego"; }
	@Override public String moves()                         { return "Movimientos"; }
	@Override public String resetStatsPrompt()              { return "¿Le gustar\u00EDa reiniciar las estad\u00EDsticas?"; }
	@Override public String share()                         { return "Compartir"; }
	@Override public String never()                         { return "Nunca"; }
	@Override public String statsShareTitle()               { return "Mis estad\u00EDsticas de Cardwell Solitaire"; }
	@Override public String shareWith()                     { return "Compartir con"; }
	@Override public String adFree()                        { return "Sin publicidad"; }
	@Override public String solvedGameMessage()             { return "Un juego resuelto de Cardwell Solitaire"; }
	@Override public String solution()                      { return "Soluci\u00F3n"; }
	@Override public String none()                          { return "Sin"; }
	@Override public String solutionIconUrl()               { return "http://www.cardwell.example/games/solitaire/fb_icon.png"; }
	@Override public String statistics()                    { return "Estad\u00EDsticas"; }
	@Override public String one()                           { return "Una carta"; }
	@Override public String serverConnectError()            { return "No es posible conectarse al servidor. Int\u00E9ntelo de nuevo m\u00E1s tarde."; }
	@Override public String twitter()                       { return "Twitter"; }
	@Override public String oneTouch()                      { return "Un toque"; }
	@Override public String generalError()                  { return "Ha ocurrido un error. Int\u00E9ntelo de nuevo m\u00E1s tarde."; }
	@Override public String undo()                          { return "Deshacer"; }
	@Override public String options()                       { return "Opciones"; }
	@Override public String pleaseWait()                    { return "Por favor, espere..."; }
	@Override public String update()                        { return ""; }
	@Override public String orientation()                   { return "Orientaci\u00F3n"; }
	@Override public String serverConnectErrorDialog()      { return "No es posible conectarse al servidor. Int\u00E9ntelo de nuevo m\u00E1s tarde."; }
	@Override public String exit()                          { return ""; }
	@Override public String portrait()                      { return "Vertical"; }
	@Override public String generalErrorDialog()            { return "Ha ocurrido un error. Int\u00E9ntelo de nuevo m\u00E1s tarde."; }
	@Override public String later()                         { return ""; }
	@Override public String quickStart()                    { return "Inicio r\u00E1pido"; }
	@Override public String emptyTextJ1()                   { return ""; }
	@Override public String yes()                           { return ""; }
	@Override public String rate()                          { return "Tasa"; }
	@Override public String exporting()                     { return "Exportando..."; }
	@Override public String purchaseAdFree()                { return "Compra la versi\u00F3n sin publicidad"; }
	@Override public String allStatistics()                 { return "Todas estad\u00EDsticas"; }
	@Override public String importCodePrompt()              { return "Ingrese su c\u00F3digo de estad\u00EDsticas"; }
	@Override public String banner()                        { return "Banderola"; }
	@Override public String scoreOnly()                     { return "Solo puntuaci\u00F3n"; }
	@Override public String invalidImportCode()             { return "\u00A1C\u00F3digo de importaci\u00F3n inv\u00E1lido!"; }
	@Override public String fullScreen()                    { return "Pantalla completa"; }
	@Override public String score()                         { return "Puntuaci\u00F3n"; }
	@Override public String importing()                     { return "Importando..."; }
	@Override public String mode()                          { return "Modo"; }
	@Override public String scoring()                       { return "Puntuaci\u00F3n"; }
	@Override public String appTitle()                      { return "Solitaire para Android"; }
	@Override public String nonPersonalized()               { return "No personalizado"; }
	@Override public String showStatus()                    { return "Mostrar Estado"; }
	@Override public String updateAvailablePrompt()         { return "Nueva versi\u00F3n de Solitaire est\u00E1 disponible.\n\u00BFQuiere actualizar?"; }
	@Override public String personalized()                  { return "Personalizado"; }
	@Override public String solvableOnly()                  { return "S\u00F3lo con soluci\u00F3n"; }
	@Override public String updateRequiredPrompt()          { return "Nueva versi\u00F3n de Solitaire est\u00E1 disponible.\n\u00BFQuiere actualizar para seguir jugando?"; }
	@Override public String advertisement()                 { return "Publicidad"; }
	@Override public String sound()                         { return "Sonido"; }
	@Override public String always()                        { return "Siempre"; }
	@Override public String standard()                      { return "Est\u00E1ndar"; }
	@Override public String animations()                    { return "Animaciones"; }
	@Override public String statisticsLabel()               { return "Estad\u00EDsticas"; }
	@Override public String appearance()                    { return "Apariencia"; }
	@Override public String stats()                         { return "Estad\u00EDsticas"; }
	@Override public String auto()                          { return "Autom\u00E1tica"; }
	@Override public String streaks()                       { return "Serie ganadora"; }
	@Override public String autoCollect()                   { return "Auto-completar"; }
	@Override public String theme()                         { return "Fondo"; }
	@Override public String average()                       { return "Resultado promedio"; }
	@Override public String aqua()                          { return "Agua"; }
	@Override public String blue()                          { return "Azul"; }
	@Override public String emerald()                       { return "Esmeralda"; }
	@Override public String back()                          { return "Reverso"; }
	@Override public String amber()                         { return "\u00C1mbar";}
	@Override public String installNow()                    { return "Descargar"; }
	@Override public String textForIndexA(int index)        { switch (index) { case 0: return ""; case 1: return ""; default: return ""; } }
	@Override public String currentPrefix(boolean brief)    { return brief ? "" : "Actual: "; }
	@Override public String simple()                        { return "Simple";  }
	@Override public String midnight()                      { return "Medianoche"; }
	@Override public String remindLater()                   { return "M\u00E1s tarde"; }
	@Override public String shareMessage(int type)          { switch (type) { case 0: return "\u0001"; case 1: return "\u0001"; case 2: return "\u0001"; case 3: return "\u0001"; default: return "\u0001"; } }
	@Override public String drawOnePrefix(boolean brief)    { return brief ? "1 carta" : "Una carta"; }
	@Override public String green()                         { return "Verde"; }
	@Override public String orchid()                        { return "Orqu\u00EDdea"; }
	@Override public String cancel()                        { return "Cancelar"; }
	@Override public String drawThreePrefix(boolean brief)  { return brief ? "3 cartas" : "Tres cartas"; }
	@Override public String gameUrl(int index)              { return index == 0 ? "http://m.cardwell.example/solitaire?f" : "http://m.cardwell.example/solitaire?g"; }
	@Override public String red()                           { return "Rojo"; }
	@Override public String rubin()                         { return ""; }
	@Override public String exitButton()                    { return "Salir"; }
	@Override public String textForIndexD(int index)        { switch (index) { case 0: return ""; case 1: return ""; case 2: return ""; case 3: return ""; default: return ""; } }
	@Override public String gameNumberPrefix(boolean brief) { return brief ? "" : "Juego n.\u00BA "; }
	@Override public String best()                          { return "Mejor resultado"; }
	@Override public String three()                         { return "Tres cartas"; }
	@Override public String export()                        { return "Exportar"; }
	@Override public String textForIndexE(int index)        { switch (index) { case 0: return ""; case 1: return ""; case 2: return ""; default: return ""; } }
	@Override public String lossesPrefix(boolean brief)     { return brief ? "" : "Derrotas: "; }
	@Override public String current()                       { return "Actual"; }
	@Override public String time()                          { return "Tiempo"; }
	@Override public String facebook()                      { return "Facebook"; }
	@Override public String ratePrefix(boolean brief)       { return brief ? "" : "Tasa: "; }
	@Override public String deal()                          { return  "Reparto cartas"; }
	@Override public String timer()                         { return "Cron\u00F3metro"; }
	@Override public String help()                          { return "Ayuda"; }
	@Override public String scorePrefix(boolean brief)      { return brief ? "" : "Puntuaci\u00F3n: ";}
	@Override public String deck()                          { return "Baraja"; }
	@Override public String totals()                        { return  "Totales"; }
	@Override public String hint()                          { return "Pista"; }
	@Override public String timePrefix(boolean brief)       { return brief ? "" : "Tiempo: "; }
	@Override public String autoOption()                    { return "Autom\u00E1tico"; }
	@Override public String vegas()                         { return "Vegas"; }
	@Override public String importLabel()                   { return "Importar"; }
	@Override public String winsPrefix(boolean brief)       { return brief ? "" : "Victorias: "; }
	@Override public String classic()                       { return "Cl\u00E1sico"; }
	@Override public String victory()                       { return "Victoria"; }
	@Override public String cancelLabel()                   { return "Cancelar"; }
	@Override public String variantLine(boolean brief)      { return brief ? "\u0006" : "\u0006"; }
	@Override public String simpleMode()                    { return "Simple"; }
	@Override public String wins()                          { return "Victorias"; }
	@Override public String more()                          { return ""; }
	@Override public String lastGameLine(boolean brief)     { return brief ? "/ \u00DAltimo: \u0001" : "/ \u00DAltimo juego: \u0001"; }
	@Override public String english()                       { return "Ingl\u00E9s"; }
	@Override public String emptyTextK1()                   { return ""; }
	@Override public String play()                          { return "Jugar"; }
	@Override public String currentGameLine(boolean brief)  { return brief ? "/ Actual: \u0001" : "/ Juego actual: \u0001"; }
	@Override public String face()                          { return "Cara"; }
	@Override public String helpUrl()                       { return "file:///android_asset/es/help.html"; }
	@Override public String newGame()                       { return "Nuevo juego"; }
	@Override public String bestLine(boolean brief)         { return brief ? "/ Mejor: \u0002" : "/ Mejor resultado: \u0002"; }
	@Override public String french()                        { return "Franc\u00E9s"; }
	@Override public String winStreakSuffix()               { return "V"; }
	@Override public String newLabel()                      { return "Nuevo"; }
	@Override public String averageLine(boolean brief)      { return brief ? "/ Prom.: \u0003" : "/ Promedio: \u0003"; }
	@Override public String large()                         { return "Grande"; }
	@Override public String lossStreakSuffix()              { return "D"; }
	@Override public String nextGame()                      { return "Juego siguiente"; }
	@Override public String totalsLine(boolean brief)       { return brief ? "/ Total: \u0004" : "/ Totales: \u0004"; }
	@Override public String faceSize()                      { return "Tama\u00F1o de Cara"; }
	@Override public String autoCollectTip()                { return "El doble-click sobre el mazo, mover\u00E1 todas las cartas autom\u00E1ticamente.";  }
	@Override public String exportSuccess()                 { return "Sus estad\u00EDsticas han sido exportadas. Su c\u00F3digo de importaci\u00F3n es: \u0001"; }
	@Override public String streaksLine(boolean brief)      { return brief ? "/ Series: \u0005" : "/ Series: \u0005"; }
	@Override public String drawLabel()                     { return "Repartir"; }
	@Override public String cardSizeTip()                   { return "Para ajustar el tama\u00F1o de las cartas vuelva al juego, toque la pantalla con dos dedos y j\u00FAntelos o sep\u00E1relos o utilice las teclas Acercar/Disminuir, si est\u00E1n presente en su dispositivo."; }
	@Override public String optionsMenu()                   { return "Opciones"; }
	@Override public String effects()                       { return "Efectos";  }
	@Override public String watchAdPrompt()                 { return "\u00BFLe gustar\u00EDa ver anuncio y obtener la soluci\u00F3n de este juego?";  }
	@Override public String playButton()                    { return "Jugar";  }
	@Override public String game()                          { return "Juego"; }
	@Override public String redoSolutionTip()               { return "Por favor, utilice el bot\u00F3n 'Rehacer' para revisar la soluci\u00F3n.";  }
	@Override public String quit()                          { return "Cerrar"; }
	@Override public String general()                       { return "General";  }
	@Override public String congratulations()               { return "\u00A1Felicidades!";  }
	@Override public String emptyTextT()                    { return ""; }
	@Override public String landscape()                     { return "Horizontal"; }
	@Override public String startNewGamePrompt()            { return "\u00BFQuiere iniciar nuevo juego?"; }
	@Override public String noThanks()                      { return "No, gracias";  }
	@Override public String last()                          { return "\u00DAltimo"; }
	@Override public String noMovesLeft()                   { return "No se pueden hacer mas movimientos."; }
	@Override public String redo()                          { return "Rehacer";  }
	@Override public String layout()                        { return "Mazo";  }
	@Override public String unsolvableWarning()             { return "El juego seleccionado podr\u00EDa no tener soluci\u00F3n.\n\u00BFQuiere continuar?";  }
	@Override public String reset()                         { return "Reiniciar";  }
	@Override public String left()                          { return "Izquierda";  }
	@Override public String takeEffectNextGame()            { return "Este cambio tendr\u00E1 efecto al inicio del pr\u00F3ximo juego.";  }
	@Override public String resetLabel()                    { return "Reiniciar";  }
	@Override public String right()                         { return "Derecha";  }
	@Override public String skipConfirmation()              { return "No pedir confirmaci\u00F3n"; }
	@Override public String quitGame()                      { return "Cierre este juego"; }
	@Override public String losses()                        { return "Derrotas";  }
	@Override public String quitGamePrompt()                { return "\u00BFQuiere salir de este juego?";  }
	@Override public String restartGame()                   { return "Reinicie este juego";  }
	@Override public String emptyTextZ0()                   { return ""; }
	@Override public String emptyTextZ1()                   { return ""; }
}

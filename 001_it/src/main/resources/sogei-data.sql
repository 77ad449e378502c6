-- Lookup rows and the company subject; idempotent, runs at every start after the schema is made.

MERGE INTO TAB_SAN_CPF_SOGEI_STATINVI (CODI_STAT_INVI, CODI_XXML, DESC_STAT) KEY (CODI_STAT_INVI) VALUES
	(1, 'INVIATO', 'Inviato'),
	(2, 'RICEVUTO', 'Ricevuto'),
	(3, 'CONFERMATO', 'Confermato'),
	(4, 'SCARTATO', 'Scartato'),
	(5, 'IN_ATTESA_FIRMA', 'In attesa di firma'),
	(6, 'IMMESSO', 'Immesso');

MERGE INTO TAB_SAN_CPF_SOGEI_STATFATT (CODI_STAT, CODI_XXML) KEY (CODI_STAT) VALUES
	(1, 'IMMESSA'), (2, 'INVIATA'), (3, 'RICEVUTA'), (4, 'ACCETTATA'), (5, 'RIFIUTATA'),
	(6, 'DECORRENZA_TERMINI'), (7, 'SCARTATA');

MERGE INTO TAB_SAN_CPF_SOGEI_STATNOT (CODI_STAT_NOTI, CODI_XXML, DESC_STAT, DESC_QUAL) KEY (CODI_STAT_NOTI) VALUES
	(1, 'NON_ACCETTATA', 'Non accettata', 'EC02'),
	(2, 'ACCETTATA', 'Accettata', 'EC01'),
	(3, 'SERVIZIO_NON_DISPONIBILE', 'Servizio non disponibile', 'EN00'),
	(4, 'NON_CONFORME', 'Non conforme', 'EN01'),
	(5, 'NON_AMMISSIBILE', 'Non ammissibile', 'EN02'),
	(6, 'DECORRENZA', 'Decorrenza termini', 'DT');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOALLE (CODI_TIPO_ALLE, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO_ALLE) VALUES
	(1, 'LOTTO_NON_FIRMATO', 'Lotto non firmato'),
	(2, 'LOTTO_FIRMATO', 'Lotto firmato'),
	(3, 'METADATI', 'File dei metadati');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPONOTI (CODI_TIPO_NOTI, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO_NOTI) VALUES
	(1, 'RC', 'Ricevuta di consegna'),
	(2, 'NS', 'Notifica di scarto'),
	(3, 'MC', 'Notifica di mancata consegna'),
	(4, 'NE', 'Notifica esito committente'),
	(5, 'DT', 'Notifica di decorrenza termini'),
	(6, 'AT', 'Attestazione di avvenuta trasmissione con impossibilita di recapito'),
	(7, 'EC', 'Esito committente');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOFATT (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'TD01', 'Fattura'),
	(2, 'TD02', 'Acconto/anticipo su fattura'),
	(3, 'TD03', 'Acconto/anticipo su parcella'),
	(4, 'TD04', 'Nota di credito'),
	(5, 'TD05', 'Nota di debito'),
	(6, 'TD06', 'Parcella');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPORIFE (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'DatiOrdineAcquisto', 'Ordine di acquisto'),
	(2, 'DatiContratto', 'Contratto'),
	(3, 'DatiConvenzione', 'Convenzione'),
	(4, 'DatiRicezione', 'Documento di ricezione'),
	(5, 'DatiFattureCollegate', 'Fatture collegate'),
	(6, 'DatiSAL', 'Stato avanzamento lavori'),
	(7, 'DatiDDT', 'Documento di trasporto');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOSCON (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'SC', 'Sconto'),
	(2, 'MG', 'Maggiorazione');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOPRES (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'SC', 'Sconto'),
	(2, 'PR', 'Premio'),
	(3, 'AB', 'Abbuono'),
	(4, 'AC', 'Spesa accessoria');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPORITE (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'RT01', 'Ritenuta persone fisiche'),
	(2, 'RT02', 'Ritenuta persone giuridiche'),
	(3, 'RT03', 'Contributo INPS'),
	(4, 'RT04', 'Contributo ENASARCO'),
	(5, 'RT05', 'Contributo ENPAM'),
	(6, 'RT06', 'Altro contributo previdenziale');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOCOND (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'TP01', 'Pagamento a rate'),
	(2, 'TP02', 'Pagamento completo'),
	(3, 'TP03', 'Anticipo');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOMODA (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'MP01', 'Contanti'),
	(2, 'MP02', 'Assegno'),
	(3, 'MP03', 'Assegno circolare'),
	(4, 'MP04', 'Contanti presso Tesoreria'),
	(5, 'MP05', 'Bonifico'),
	(6, 'MP06', 'Vaglia cambiario'),
	(7, 'MP07', 'Bollettino bancario'),
	(8, 'MP08', 'Carta di pagamento'),
	(9, 'MP09', 'RID'),
	(10, 'MP10', 'RID utenze'),
	(11, 'MP11', 'RID veloce'),
	(12, 'MP12', 'RIBA'),
	(13, 'MP13', 'MAV'),
	(14, 'MP14', 'Quietanza erario'),
	(15, 'MP15', 'Giroconto su conti di contabilita speciale'),
	(16, 'MP16', 'Domiciliazione bancaria'),
	(17, 'MP17', 'Domiciliazione postale'),
	(18, 'MP18', 'Bollettino di c/c postale'),
	(19, 'MP19', 'SEPA Direct Debit'),
	(20, 'MP20', 'SEPA Direct Debit CORE'),
	(21, 'MP21', 'SEPA Direct Debit B2B'),
	(22, 'MP22', 'Trattenuta su somme gia riscosse');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOREGI (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'RF01', 'Ordinario'),
	(2, 'RF02', 'Contribuenti minimi'),
	(4, 'RF04', 'Agricoltura e attivita connesse e pesca'),
	(5, 'RF05', 'Vendita sali e tabacchi'),
	(6, 'RF06', 'Commercio fiammiferi'),
	(7, 'RF07', 'Editoria'),
	(8, 'RF08', 'Gestione servizi telefonia pubblica'),
	(9, 'RF09', 'Rivendita documenti di trasporto pubblico e di sosta'),
	(10, 'RF10', 'Intrattenimenti, giochi e altre attivita'),
	(11, 'RF11', 'Agenzie viaggi e turismo'),
	(12, 'RF12', 'Agriturismo'),
	(13, 'RF13', 'Vendite a domicilio'),
	(14, 'RF14', 'Rivendita beni usati, oggetti d''arte, d''antiquariato o da collezione'),
	(15, 'RF15', 'Agenzie di vendite all''asta di oggetti d''arte, antiquariato o da collezione'),
	(16, 'RF16', 'IVA per cassa P.A.'),
	(17, 'RF17', 'IVA per cassa'),
	(18, 'RF18', 'Altro'),
	(19, 'RF19', 'Regime forfettario');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPOCASS (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'TC01', 'Cassa nazionale previdenza e assistenza avvocati e procuratori legali'),
	(2, 'TC02', 'Cassa previdenza dottori commercialisti'),
	(3, 'TC03', 'Cassa previdenza e assistenza geometri'),
	(4, 'TC04', 'Cassa nazionale previdenza e assistenza ingegneri e architetti liberi professionisti'),
	(5, 'TC05', 'Cassa nazionale del notariato'),
	(6, 'TC06', 'Cassa nazionale previdenza e assistenza ragionieri e periti commerciali'),
	(7, 'TC07', 'Ente nazionale assistenza agenti e rappresentanti di commercio (ENASARCO)'),
	(8, 'TC08', 'Ente nazionale previdenza e assistenza consulenti del lavoro (ENPACL)'),
	(9, 'TC09', 'Ente nazionale previdenza e assistenza medici (ENPAM)'),
	(10, 'TC10', 'Ente nazionale previdenza e assistenza farmacisti (ENPAF)'),
	(11, 'TC11', 'Ente nazionale previdenza e assistenza veterinari (ENPAV)'),
	(12, 'TC12', 'Ente nazionale previdenza e assistenza impiegati dell''agricoltura (ENPAIA)'),
	(13, 'TC13', 'Fondo previdenza impiegati imprese di spedizione e agenzie marittime'),
	(14, 'TC14', 'Istituto nazionale previdenza giornalisti italiani (INPGI)'),
	(15, 'TC15', 'Opera nazionale assistenza orfani sanitari italiani (ONAOSI)'),
	(16, 'TC16', 'Cassa autonoma assistenza integrativa giornalisti italiani (CASAGIT)'),
	(17, 'TC17', 'Ente previdenza periti industriali e periti industriali laureati (EPPI)'),
	(18, 'TC18', 'Ente previdenza e assistenza pluricategoriale (EPAP)'),
	(19, 'TC19', 'Ente nazionale previdenza e assistenza biologi (ENPAB)'),
	(20, 'TC20', 'Ente nazionale previdenza e assistenza professione infermieristica (ENPAPI)'),
	(21, 'TC21', 'Ente nazionale previdenza e assistenza psicologi (ENPAP)'),
	(22, 'TC22', 'INPS');

MERGE INTO TAB_SAN_CPF_SOGEI_TIPONATU (CODI_TIPO, CODI_XXML, DESC_TIPO) KEY (CODI_TIPO) VALUES
	(1, 'N1', 'Escluse ex art. 15'),
	(2, 'N2', 'Non soggette'),
	(3, 'N3', 'Non imponibili'),
	(4, 'N4', 'Esenti'),
	(5, 'N5', 'Regime del margine / IVA non esposta in fattura'),
	(6, 'N6', 'Inversione contabile'),
	(7, 'N7', 'IVA assolta in altro stato UE'),
	(8, 'N2.1', 'Non soggette ad IVA ai sensi degli artt. da 7 a 7-septies del DPR 633/72'),
	(9, 'N2.2', 'Non soggette - altri casi'),
	(10, 'N3.1', 'Non imponibili - esportazioni'),
	(11, 'N3.2', 'Non imponibili - cessioni intracomunitarie'),
	(12, 'N3.3', 'Non imponibili - cessioni verso San Marino'),
	(13, 'N3.4', 'Non imponibili - operazioni assimilate alle cessioni all''esportazione'),
	(14, 'N3.5', 'Non imponibili - a seguito di dichiarazioni d''intento'),
	(15, 'N3.6', 'Non imponibili - altre operazioni che non concorrono alla formazione del plafond'),
	(16, 'N6.1', 'Inversione contabile - cessione di rottami e altri materiali di recupero'),
	(17, 'N6.2', 'Inversione contabile - cessione di oro e argento'),
	(18, 'N6.3', 'Inversione contabile - subappalto nel settore edile'),
	(19, 'N6.4', 'Inversione contabile - cessione di fabbricati'),
	(20, 'N6.5', 'Inversione contabile - cessione di telefoni cellulari'),
	(21, 'N6.6', 'Inversione contabile - cessione di prodotti elettronici'),
	(22, 'N6.7', 'Inversione contabile - prestazioni comparto edile e settori connessi'),
	(23, 'N6.8', 'Inversione contabile - operazioni settore energetico'),
	(24, 'N6.9', 'Inversione contabile - altri casi');

-- The company subject of this installation (SoggettoSogei.SOGGETTO_UNICO): change it here.
MERGE INTO TAB_SAN_CPF_SOGEI_SOGGETTO (CODI_SOGG, CODI_NAZI, CODI_IDEN_FISC, CODI_FISC, DESC_DENO, DESC_MAIL, DATA_CREA) KEY (CODI_SOGG) VALUES
	(1, 'IT', '01234567897', '01234567897', 'Azienda Sanitaria Esempio S.p.A.', 'fatturazione@example.it', CURRENT_TIMESTAMP);
